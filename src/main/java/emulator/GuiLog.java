/*
 * Read-only log panel that prefixes each line with a black time-of-day stamp and prints the text
 * in a chosen colour, with Save and Auto Scroll controls under it. doLog may be called from any
 * thread: it puts the line and colour in the static logFifo and schedules an event-thread task
 * that takes the oldest pair and hands it to doLogAWT for insertion. autoScroll, set from the
 * checkbox by itemStateChanged, decides whether the pane's scrollRectToVisible override lets caret
 * moves scroll the view.
 */
package emulator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Print log in AWT gui thread
 */
public class GuiLog extends JPanel implements ActionListener,ItemListener{


    private static final long serialVersionUID = 1L;

	// log text area
	private JTextPane logArea=null;
	
    // scroll lock button
    private JCheckBox scrollLock = null;
   
    // autoscroll
    private boolean autoScroll = true;

    // pending log lines and colors
    private static ArrayList<Object> logFifo = new ArrayList<Object>();

    /**
     * Print log in a Swing component
     */
    GuiLog() {

        this.setLayout(new GridBagLayout());

        // Suppressing scroll requests while autoScroll is off means that setting the caret in
        // doLogAWT no longer drags the view to the bottom.
        logArea = new JTextPane() {
        	
        private static final long serialVersionUID = 1L;

		@Override
        public void scrollRectToVisible(Rectangle aRect) {
                if(autoScroll) {
                        super.scrollRectToVisible(aRect);
                }
        }
        };

        logArea.setEditable(false);
        logArea.setFont(new Font("Courier", Font.BOLD, 12));

        JPanel jp = new JPanel(new BorderLayout());
        jp.add(logArea);
        JScrollPane scrollPane = new JScrollPane(jp);

        GridBagConstraints c = new GridBagConstraints();
        
        // add scroll panel
        c.fill = GridBagConstraints.BOTH;
        // The scroll pane fills row 0 across both columns. In row 1, Save is anchored west in
        // column 0, which has weightx 1, and the checkbox east in column 1.
        c.gridx = 0; c.gridy = 0;
        c.gridheight = 1; c.gridwidth = 2;
        c.weightx = 1.0; c.weighty = 1.0; 
        this.add(scrollPane,c);
        
        // add scroll lock checkbox
        scrollLock = new JCheckBox("Auto Scroll");
        scrollLock.addItemListener(this);
        
        c.fill = GridBagConstraints.NONE;
        c.gridx = 1; c.gridy = 1;
        c.gridheight = 1; c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0;c.weighty = 0;
        
        // This runs after the listener is registered, so the change event fires and
        // itemStateChanged sets autoScroll to true.
        scrollLock.setSelected(autoScroll);
        this.add(scrollLock, c);
        

        // add save as button
        JButton saveAs = new JButton("Save");
        saveAs.addActionListener(this);
        
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0; c.gridy = 1;
        c.gridheight = 1; c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1;c.weighty = 0;
        this.add(saveAs,c);     
    }

    /**
     * current awt thread add log line
     * 
     * @param line logg
     * @param color color
     */
    public void doLogAWT(String line,Color color){
        // Event thread only. The stamp is hours.minutes.seconds:milliseconds, for example
        // 09.05.07:042, and is inserted in black. The text then follows in the requested colour
        // with a newline, giving 09.05.07:042 Creating UEEngine object. Exceptions are printed to
        // standard output rather than thrown.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH.mm.ss:SSS");
            String timeString = formatter.format(new java.util.Date());
            
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyledDocument doc = logArea.getStyledDocument();
             
            // select position in document
            StyleConstants.setForeground(attr, Color.BLACK);
            int offset = doc.getLength();
            doc.insertString(offset, timeString + " ", attr);

            StyleConstants.setForeground(attr, color);
            // The offset is read again because the stamp has just lengthened the document.
            offset = doc.getLength();
            doc.insertString(offset, line+"\n", attr);

            // scroll
            logArea.setCaretPosition(doc.getLength());
            
        }
        catch(Exception e) {
        	System.out.println("LOG FAULT printing ... " + line);
        	System.out.println(e.toString());
    	}
    }
    
    /**
     * thread safe function to add log line
     * 
     * @param line logg
     * @param color color
     */
    synchronized void doLog(String line,final Color color){
        // synchronize adding to fifo
    	synchronized (logFifo) {
    	// Each call adds two entries, and the task scheduled right after consumes two, so each
    	// line keeps its own colour and its order. logFifo is static and shared by every GuiLog.
    	logFifo.add(line); logFifo.add(color);
    	// use swings invoke later to schedule printout in awt
    	javax.swing.SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			// The entries are taken under the same lock as the adds, so a concurrent doLog can
    			// never land between a line and its colour.
    			synchronized (logFifo) { doLogAWT((String)logFifo.remove(0),(Color)logFifo.remove(0)); }
    		}
    	});
    	}
    }
    /**
     * Save button
     */
	public void actionPerformed(ActionEvent e) {

		// save button pressed
		if (e.getActionCommand().compareTo("Save")==0) { 
				// This is called on the event thread, which is why save errors go straight to
				// doLogAWT.
				JFileChooser jfc = new JFileChooser();
				if(jfc.showSaveDialog(logArea) == JFileChooser.APPROVE_OPTION){
					try{
	                    // Writes the pane text in the platform default charset, replacing any
	                    // existing file; try (fop) closes the stream.
	                    FileOutputStream fop = new FileOutputStream(jfc.getSelectedFile().getPath());
	                    // turn the string into bytes
	                    try (fop) { fop.write(logArea.getText().getBytes()); fop.flush(); }
					}catch(Exception ex){
						doLogAWT("Error saving log file",Color.red);
						doLogAWT(ex.toString(),Color.red);
				  }
				}
		}
	}
	
	// checkbox
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getItemSelectable();

        // Unticking Auto Scroll freezes the view; ticking it lets the next appended line scroll to
        // the end.
        if (source == scrollLock) {
        	// enable autoscroll
                autoScroll = (e.getStateChange() == ItemEvent.SELECTED);
        } 
}

}

/* EOF */
