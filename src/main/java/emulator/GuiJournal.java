/*
 * Scrollable, read-only coloured text panel used as a journal, with a Save button that writes its
 * text to a chosen file and an Auto Scroll checkbox. Any thread can call doJournal, which appends
 * the line and its colour to the static logFifo and schedules an event-thread task that pops that
 * pair and appends it through doJournalAWT. Code already on the event thread may call doJournalAWT
 * directly. clearJournal empties the text on the event thread, and itemStateChanged sets
 * autoScroll, which the pane's scrollRectToVisible override checks whenever appending moves the
 * caret.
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
import java.util.ArrayList;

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
public class GuiJournal extends JPanel implements ActionListener,ItemListener{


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
    GuiJournal() {

        this.setLayout(new GridBagLayout());

        // Moving the caret asks the pane to scroll into view. Ignoring those requests while
        // autoScroll is false keeps the view where the operator left it while lines keep arriving.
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
        // Row 0 holds the scroll pane across both columns and takes all spare space through its
        // weights. Row 1 holds Save at the west of column 0 and the checkbox at the east of column
        // 1.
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
        
        // The listener is added first, so selecting the box here also runs itemStateChanged, which
        // sets autoScroll to true again.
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
    public void doJournalAWT(String line,Color color){
        // Must run on the event thread. Appends the line plus a newline at the end of the document
        // in the given colour, then moves the caret to the end, which scrolls only when autoScroll
        // allows. Errors are printed to standard output together with the line instead of being
        // thrown.
        try {
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyledDocument doc = logArea.getStyledDocument();
             
            // print comment in black
            StyleConstants.setForeground(attr, Color.BLACK);
            
            // select position in document
            int offset = doc.getLength();

            StyleConstants.setForeground(attr, color);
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
    synchronized void doJournal(String line,final Color color){
        // synchronize adding to fifo
    	synchronized (logFifo) {
    	// Line and colour go in as two consecutive entries, and each scheduled task takes exactly
    	// two from the head. The event thread runs tasks in scheduling order, so lines print in
    	// the order doJournal was called. The list is static, so every GuiJournal instance shares
    	// it.
    	logFifo.add(line); logFifo.add(color);
    	// use swings invoke later to schedule printout in awt
    	javax.swing.SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			// Both removals happen under the same lock as the adds, so no producer can slip an
    			// entry between a line and its colour.
    			synchronized (logFifo) { doJournalAWT((String)logFifo.remove(0),(Color)logFifo.remove(0)); }
    		}
    	});
    	}
    }
    
    /**
     * Clear log area
     */
    void clearJournal(){
    	// The task is queued behind any pending line tasks, so lines queued before this call are
    	// removed too, and later ones appear in the emptied pane. Removal errors are ignored.
    	javax.swing.SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			StyledDocument doc = logArea.getStyledDocument();
    			try{
    				doc.remove(0, doc.getLength()); 
    		    	}catch(Exception e){}
    		}
    	});
    }    
    /**
     * Save button
     */
	public void actionPerformed(ActionEvent e) {

		// save button pressed
		if (e.getActionCommand().compareTo("Save")==0) { 
				// This runs on the event thread, so failures can be written straight into the
				// journal with doJournalAWT.
				JFileChooser jfc = new JFileChooser();
				if(jfc.showSaveDialog(logArea) == JFileChooser.APPROVE_OPTION){
					try{
	                    // The text is encoded in the platform default charset and overwrites any
	                    // existing file; try (fop) closes the stream after writing.
	                    FileOutputStream fop = new FileOutputStream(jfc.getSelectedFile().getPath());
	                    // turn the string into bytes
	                    try (fop) { fop.write(logArea.getText().getBytes()); fop.flush(); }
					}catch(Exception ex){
						doJournalAWT("Error saving log file",Color.red);
						doJournalAWT(ex.toString(),Color.red);
				  }
				}
		}
	}
	
	// checkbox
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getItemSelectable();

        // autoScroll follows the checkbox, so unticking it stops the view from following new
        // lines.
        if (source == scrollLock) {
        	// enable autoscroll
                autoScroll = (e.getStateChange() == ItemEvent.SELECTED);
        } 
}

}

/* EOF */
