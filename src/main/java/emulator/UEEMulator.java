package emulator;

import communication.UELogger;

import java.awt.Color;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.UIManager;

import teldaZa.UEEngine;

/**
 * Static holders for the main window, engine and logger, which the panels reach directly.
 */
public class UEEMulator {

	/**
	 * Main window
	 */
	public static UEEMulatorGui UEEGui = null;

        /**
         * Library entry point
         */
        public static UEEngine ueEngine = null;

        /**
         * logger
         */
        public static Logger logger = UELogger.getLogger();
	
	/**
	 * Function that bild up main Gui
	 */
	private synchronized static void createAndShowGUI() {
		
		// build up main emulator
		UEEGui = new UEEMulatorGui();
		
		// print header
		UEEGui.doLogAWT("",Color.red);
		UEEGui.doLogAWT("NCR UEEngine POS Emulator",Color.red);
                UEEGui.doLogAWT("R 2.032.092 - 2012 by Sample Dev - Example Works",Color.red);
                UEEGui.doLogAWT("",Color.red);
    }
	
    /**
     * 
     * Entry Point for library access example
     * 
     * @param args input command line
     */
    public static void main(String[] args) {

        /*
         * Set Java L&F (Look and Feel).
         */
        try {
            // A look and feel failure is only printed, and startup continues.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /*
         * Turn off bold fonts in the Metal L&F.
         */
        UIManager.put("swing.boldMetal", Boolean.FALSE);

        // get default config
        Config.init();

        /*
         * Awt graphics thread 
         */
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // This runs on the event thread while main keeps going.
                createAndShowGUI();
            }
        });
            
        // wait for gui creation
        while(true){
            // Polls every 100 ms. Reading under the class lock pairs with the synchronized
            // createAndShowGUI, so UEEGui is seen once it is set. The handler below needs it.
            try{Thread.sleep(100);}catch(Exception e){}
            synchronized (UEEMulator.class) {
                if (UEEGui == null) continue;
                else break;
            }

        }
        
        // setup logger
        logger.setLevel(Level.ALL);

        // write logger in gui
        logger.addHandler(new Handler() {

        // con costruttore formatter
        {
        this.setFormatter(new SimpleFormatter());
        }

        @Override
        public void publish(LogRecord record) {
        
            String cname = record.getSourceClassName();
            String mname = record.getSourceMethodName();
            
            if (cname == null) cname = "null";
            if (mname == null) mname = "null";

            Color color = Color.black;

            if (record.getLevel() == Level.SEVERE) color = Color.red;
            // Severe records are red, warnings pink, and everything else black.
            if (record.getLevel() == Level.WARNING) color = UEEMulatorGui.amzPink;

            String names = "  " + cname + "." + mname;
            // Padding and cutting make the class and method column exactly 50 characters wide, so
            // longer names are truncated.
            names += "                                                                                  ";

            // write logg in gui
            UEEGui.doLog(names.substring(0,50) + " :: " + getFormatter().formatMessage(record),color);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() throws SecurityException {
        }
        });

            // staring usage example
                UEEGui.doLog("Creating UEEngine object", Color.blue);
                // The engine is created only after the handler is attached, so its log records
                // reach the window.
                ueEngine = new UEEngine("Operator01", "conf/UEInterface.properties");

                // version
                UEEGui.doLog("UEEngine version = " + ueEngine.getVersionString(), Color.blue);

                // check
                UEEGui.doLog("Created UEEngine object : ok", Color.blue);

                // get default config
                Config.loadConfig();
    
    }
}

/* EOF */
