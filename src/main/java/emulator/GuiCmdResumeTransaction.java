/*
 * Builds a titled Swing form where the user enters a resume flag and a resume id, sends them to
 * the shared engine as a resume-transaction request when the button is pressed, and shows the
 * reply's response flag. Config supplies the starting field values once, at construction. Each
 * button press copies the fields into the one reused data object through updatePacket before the
 * engine call. Results go to the shared GUI log and journal, and a successful reply also triggers
 * a discount refresh.
 */
package emulator;

import application.transaction.DefaultDataResponse;
import application.transaction.ResumeTransactionData;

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

public class GuiCmdResumeTransaction extends JPanel implements ActionListener {  
	private static final long serialVersionUID = 1L;
	private Insets spacing = new Insets(3, 3, 3, 3);
	private JTextField lineResumeFlag;
	private JTextField lineResumeId;
	private JTextField lineReplyResponseFlag;
	private JButton bResumeTransaction;
	/**
	 * Reused for every request; updatePacket overwrites its fields on each press.
	 */
	private ResumeTransactionData data = new ResumeTransactionData();

	public GuiCmdResumeTransaction() {
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		// One constraints object is reused for all cells, and gridy is bumped before each row, so
		// the first row lands at gridy 1 and the button at gridy 4.
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Resume Transaction");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1;
		gc.weighty = 1;
		jl = new JLabel("ResumeFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineResumeFlag = new JTextField(10);
		gc.gridx = 1;
		this.add(lineResumeFlag, gc);
		jl = new JLabel("ResumeId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineResumeId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineResumeId, gc);
		jl = new JLabel("ReplyResponseFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyResponseFlag = new JTextField(10);
		gc.gridx = 1;
		// Output only: it is filled from the engine result and never sent.
		lineReplyResponseFlag.setEditable(false);
		this.add(lineReplyResponseFlag, gc);
		bResumeTransaction = new JButton("Resume Transaction");
		bResumeTransaction.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bResumeTransaction, gc);
		enableButtons(true);
		// Runs last because it writes into the text fields created above; if a property is
		// missing, the flag falls back to 0 and the id to empty.
		setFromDefault();
	}
	private void setFromDefault() {
		lineResumeFlag.setText( Config.getProp().getProperty("resumeTransaction.resumeFlag", "0") );
		lineResumeId.setText( Config.getProp().getProperty("resumeTransaction.resumeId", "") );
	}
	/**
	 * Returns false, after showing a dialog, when the flag text is not an integer (for example
	 * empty or 1.5); the id is taken as typed, even when empty.
	 */
	private boolean updatePacket() {
		try {
			data.resumeFlag = Integer.parseInt( lineResumeFlag.getText() );
			data.resumeId = lineResumeId.getText();
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error converting data " + e.getMessage());
			return false;
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bResumeTransaction) {
			// A parse failure stops here, so the engine is never called with unparsed input.
			if (updatePacket() == false) return;
			UEEMulator.UEEGui.doLog("Command RESUME -- begin");	
			DefaultDataResponse ret = UEEMulator.ueEngine.resumeTransaction(data);
			UEEMulator.UEEGui.doLog("Command RESUME -- end , return " + ret);
			// A code at or above UEE_ERROR is a failure: the code and the engine's last error text
			// go to a dialog and to the log in red, and the reply field keeps its old value.
			if (ret.responseFlag >= UEErrors.UEE_ERROR) {
				String err = "Resume error " + ret.responseFlag;
				if (ret.responseFlag >= UEErrors.UEE_ERROR) {
					err+= "," + UEEMulator.ueEngine.getLastError();
				} 
				JOptionPane.showMessageDialog(this, err);
				UEEMulator.UEEGui.doLog(err, Color.red); 
			}
			// Below UEE_ERROR counts as success; the journal records the id that was sent, because
			// this reply carries only a flag.
			if (ret.responseFlag < UEErrors.UEE_ERROR) {
				UEEMulator.UEEGui.doJournal(">Resume transaction rId=" + data.resumeId, Color.black);
				lineReplyResponseFlag.setText(""+ret.responseFlag);
				UEEMulator.UEEGui.refreshDiscounts();
		    }

			return;
		}
	}
	
	/**
	 * Lets the owning GUI switch the Resume button on or off; the constructor starts it enabled.
	 */
	public void enableButtons(boolean enabled) {
		bResumeTransaction.setEnabled(enabled);
	}
}
