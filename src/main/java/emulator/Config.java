/*
 * Holds the emulator settings in one static Properties object shared by the GUI panels. init must
 * run first: it loads ./conf/UEEmulator.properties. After that, loadConfig copies testParam out of
 * it and getProp hands it to panels that read their defaults. saveConfig writes the properties to
 * a separate file under ./run/conf.
 */
package emulator;

import communication.UELogger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.logging.Logger;

public class Config {
    public final static String version 	= "2.032.092";
    public final static String date 	= "09/mag/2012";
    public final static String name 	= "NCR UEEngine POS Emulator";
    private static final String configFilename = "UEEmulator.properties";

    /**
     * Null until init runs, so getProp returns null and loadConfig throws a NullPointerException
     * if either is called before init.
     */
    private static Properties prop = null;
    public static int testParam = 6001;


    public synchronized static boolean init()
    {
        try{
            synchronized(Config.class) {
                // prop is replaced before loading, so if the file is missing or unreadable it
                // stays an empty Properties and every getProperty call falls back to its default.
                prop = new Properties();
                logger.fine("Loading options from " + configFilename + "\n");
                try (FileInputStream in = new FileInputStream("./conf/"+configFilename)) { prop.load(in); }
            }
        }catch(Exception e){
            logger.severe("Error loading options from " + configFilename + "\n");
            logger.severe(e.getMessage()+"\n");
            return false;
        }

        return true;
    }

    public synchronized static boolean loadConfig()
    {
        // A missing key yields 9999; a non-numeric value throws NumberFormatException out of this
        // method.
        testParam		= Integer.parseInt( prop.getProperty("testParam", "9999") );

        return true;
    }

    public synchronized static boolean saveConfig()
    {
        try{
            // Writes a .sv file under ./run/conf, not the file init read; any IO failure returns
            // false without logging.
            try (FileOutputStream out = new FileOutputStream("./run/conf/"+configFilename + ".sv")) { prop.store(out, "..."); }
        }catch(Exception e){
            return false;
        }
        return true;
    }


    public synchronized static Properties getProp() { return prop; }


    private static Logger logger = UELogger.getLogger();


}
