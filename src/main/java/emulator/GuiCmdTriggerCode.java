/*
 * Swing panel that lets the operator enter an entry id, an entry flag and a trigger code, and
 * sends them to the shared UEEMulator.ueEngine when its button is pressed. The constructor lays
 * out the fields and loads their start values from Config. actionPerformed calls updatePacket to
 * parse the fields into the single reusable TriggerCodeData, passes it to triggerCode, and reports
 * the response flag through the main window's log, journal and discount refresh. UEEMulator.UEEGui
 * and ueEngine must both be assigned before the button is used.
 */
package emulator;

import application.transaction.TriggerCodeData;

import communication.UEErrors;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class GuiCmdTriggerCode extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	// gui global objects
	private Insets spacing = new Insets(3, 3, 3, 3);

    private JTextField lineEntryId;
    private JTextField lineEntryFlag;
    private JTextField lineTriggerCode;

        private JButton bTriggerCode;

        // POS handoff data
        private TriggerCodeData data = new TriggerCodeData();
	
	/**
	 * default constructor. create graphic interface
	 *
	 */
	public GuiCmdTriggerCode(){
		
		JLabel jl = null;
		
		// set layout
		this.setLayout(new GridBagLayout());			
		GridBagConstraints gc = new GridBagConstraints();
		
		// set etched border and title
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Trigger Code");
		this.setBorder(titledBdr);
		
		// set defaults in grid bag layout
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;

        // Each row advances gridy before placing its label in column 0 and its field in column 1,
        // so the first label lands in row 1, not row 0.
        gc.gridwidth = 1; gc.gridheight = 1;
        gc.weightx = 1; gc.weighty = 1;

        jl = new JLabel("EntryId"); gc.gridx = 0; gc.gridy++; this.add(jl, gc);
        lineEntryId = new JTextField(10); gc.gridx = 1;  this.add(lineEntryId, gc);

        jl = new JLabel("EntryFlag"); gc.gridy++; gc.gridx = 0; this.add(jl, gc);
        lineEntryFlag = new JTextField(10); gc.gridx = 1;  this.add(lineEntryFlag, gc);

        jl = new JLabel("TriggerCode"); gc.gridy++; gc.gridx = 0; this.add(jl, gc);
        lineTriggerCode = new JTextField(10); gc.gridx = 1;  this.add(lineTriggerCode, gc);

        // make buttons
        bTriggerCode = new JButton("TriggerCode");
        bTriggerCode.addActionListener(this);
        // The button starts a new row and spans three columns, so it stretches under both the
        // labels and the fields.
        gc.gridy++; gc.gridx = 0; gc.gridwidth = 3; this.add(bTriggerCode, gc);

        enableButtons(true);

        setFromDefault();

	}	
	
	private void setFromDefault() {

        // Values come from the triggerCode.* config keys, with 1, 0 and 0 as the fallbacks passed
        // for absent keys.
        lineEntryId.setText(Config.getProp().getProperty("triggerCode.entryId", "1"));
        lineEntryFlag.setText(Config.getProp().getProperty("triggerCode.entryFlag", "0"));
        lineTriggerCode.setText(Config.getProp().getProperty("triggerCode.triggerCode", "0"));

	}
	
	/**
	 * Copies the text fields into data and returns true, or shows a dialog and returns false if
	 * either number fails to parse. Fields are written in order, so a bad EntryFlag leaves entryId
	 * already overwritten, and the trigger code is taken as raw text, including an empty one.
	 * Example: EntryId "abc" makes parseInt throw, and the dialog reads Error converting data For
	 * input string: "abc".
	 */
	private boolean updatePacket(){
		try{

            data.entryId = Integer.parseInt(lineEntryId.getText());
            data.entryFlag = Integer.parseInt(lineEntryFlag.getText());
            data.triggerCode = lineTriggerCode.getText();

            // all is ok
			return true;
			
		}catch(Exception e){
			JOptionPane.showMessageDialog(this,"Error converting data " + e.getMessage());
		}
		
		return false;
	}

	/**
	 * process button
	 */
	public void actionPerformed(ActionEvent e) {
		
		int ret;
		
		// trigger code button
		if (e.getSource() == bTriggerCode){
            if (updatePacket()){

                // send trigger code
                UEEMulator.UEEGui.doLog("Command TRIGGER CODE -- begin");
                // This runs on the event thread, and doLog queues its lines with invokeLater, so
                // the begin and end lines appear only after this call returns.
                ret = UEEMulator.ueEngine.triggerCode(data).responseFlag;
                UEEMulator.UEEGui.doLog("Command TRIGGER CODE -- end , return " + ret);

                // check error
                if (ret >= 10) {
                    String err = "Trigger Code error " + ret;
                    if (ret >= UEErrors.UEE_ERROR) {
                        err += "," + UEEMulator.ueEngine.getLastError();
                    }
                    JOptionPane.showMessageDialog(this,err);
                    UEEMulator.UEEGui.doLog(err,Color.red);
                }

                // update
                if (ret < UEErrors.UEE_ERROR) {
                    UEEMulator.UEEGui.doJournal("TRG:("+data.entryId+")("+data.entryFlag+")"+data.triggerCode, Color.black);
                    UEEMulator.UEEGui.refreshDiscounts();
                }
            }
		}
		
	}
	
	/**
	 * Only bTriggerCode is toggled; the text fields stay editable either way.
	 */
	public void enableButtons(boolean enabled){
		bTriggerCode.setEnabled(enabled);
	}
}
