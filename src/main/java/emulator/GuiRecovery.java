/*
 * Panel with a file-name field and three buttons that start recovery runs through the static
 * Recovery methods: one for the named file, one for the first file and one for all ofl files.
 * actionPerformed matches the event source, logs a begin line, calls the chosen method and logs
 * its result through UEEMulator.UEEGui.
 */
package emulator;

import communication.Recovery;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class GuiRecovery extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	// gui global objects
	private Insets spacing = new Insets(3, 3, 3, 3);
	
	
	private JTextField lineFileName;
	
	// button
        private JButton bRecovery;
        private JButton bRecoveryFirst;
        private JButton bRecoveryAll;

        /**
	 * default constructor. create graphic interface
	 *
	 */
	public GuiRecovery(){
		
		JLabel jl = null;
		
		// set layout
		this.setLayout(new GridBagLayout());			
		GridBagConstraints gc = new GridBagConstraints();
		
		// set etched border and title
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Recovery");
		this.setBorder(titledBdr);
		
		// set defaults in grid bag layout
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
                
                gc.gridwidth = 1; gc.gridheight = 1;
                gc.weightx = 1; gc.weighty = 1;
		
                // The label and field share row 1; each button then takes its own row below,
                // spanning three columns.
                jl = new JLabel("FileName"); gc.gridx = 0; gc.gridy++; this.add(jl, gc);
                lineFileName = new JTextField(10); gc.gridx = 1;  this.add(lineFileName, gc);
                
                
                bRecovery = new JButton("Recovery");
		bRecovery.addActionListener(this);
                gc.gridy++; gc.gridx = 0; gc.gridwidth = 3; this.add(bRecovery, gc);
                
                bRecoveryFirst = new JButton("Recovery First file");
		bRecoveryFirst.addActionListener(this);
                gc.gridy++; gc.gridx = 0; gc.gridwidth = 3; this.add(bRecoveryFirst, gc);

                bRecoveryAll = new JButton("Recovery All ofl files");
		bRecoveryAll.addActionListener(this);
                gc.gridy++; gc.gridx = 0; gc.gridwidth = 3; this.add(bRecoveryAll, gc);

                enableButtons(true);
	}	
	

	
	/**
	 * process button
	 */
	public void actionPerformed(ActionEvent e) {
		// Each branch runs the recovery on the event thread. doLog queues its lines with
		// invokeLater, so both the begin and end lines appear only after the call has returned.
		boolean ret;
		
		// recovery
                if (e.getSource() == bRecovery){
                    UEEMulator.UEEGui.doLog("Command RECOVERY -- begin");
                    // The field text is passed exactly as typed, including an empty string.
                    ret = Recovery.recoverOflFile(lineFileName.getText());
                    UEEMulator.UEEGui.doLog("Command RECOVERY -- end , return " + ret);
                }
                // recovery of the first file
                if (e.getSource() == bRecoveryFirst){
                    UEEMulator.UEEGui.doLog("Command RECOVERY FIRST FILE -- begin");
                    // This method returns an int, unlike the boolean of the other two, so it gets
                    // its own variable.
                    int firstRet = Recovery.recoverFirstOflFile();
                    UEEMulator.UEEGui.doLog("Command RECOVERY FIRST FILE-- end , return " + firstRet);
                }
                // recovery of all files
                if (e.getSource() == bRecoveryAll){
                    UEEMulator.UEEGui.doLog("Command RECOVERY ALL FILES -- begin");
                    ret = Recovery.recoverAllOflFiles();
                    UEEMulator.UEEGui.doLog("Command RECOVERY ALL FILES -- end , return " + ret);
                }
		
	}
	
	/**
	 * Only bRecovery is toggled here; the first-file and all-files buttons keep the state the
	 * constructor left them in.
	 */
	public void enableButtons(boolean enabled){
		bRecovery.setEnabled(enabled);
	}
}
