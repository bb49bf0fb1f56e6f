/*
 * Builds a titled Swing form for a suspend-transaction request. The user enters a suspend flag and
 * a resume id, and the button copies them into a reused request object and calls the shared
 * engine. The reply's response flag and its returned resume id appear in two read-only fields.
 * Defaults come from Config once, at construction. Failures go to a dialog and to the red log,
 * while successes go to the journal and trigger a discount refresh on the shared GUI.
 */
package emulator;

import application.transaction.SuspendTransactionData;
import application.transaction.SuspendTransactionDataResponse;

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

public class GuiCmdSuspendTransaction  extends JPanel implements ActionListener {  
	private static final long serialVersionUID = 1L;
	private Insets spacing = new Insets(3, 3, 3, 3);
	private JTextField lineSuspendFlag;
	private JTextField lineResumeId;
	private JTextField lineReplyResponseFlag;
	/**
	 * Filled from the reply, not from the input field, so it shows the id the engine hands back.
	 */
	private JTextField lineReplyResumeId;
	private JButton bSuspendTransaction;
	private SuspendTransactionData data = new SuspendTransactionData();

	public GuiCmdSuspendTransaction() {
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		// Rows start at gridy 1 (suspend flag, resume id, reply flag, reply resume id), which puts
		// the button at gridy 5.
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Suspend Transaction");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1;
		gc.weighty = 1;
		jl = new JLabel("SuspendFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineSuspendFlag = new JTextField(10);
		gc.gridx = 1;
		this.add(lineSuspendFlag, gc);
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
		lineReplyResponseFlag.setEditable(false);
		this.add(lineReplyResponseFlag, gc);
		jl = new JLabel("ReplyResumeId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyResumeId = new JTextField(10);
		gc.gridx = 1;
		lineReplyResumeId.setEditable(false);
		this.add(lineReplyResumeId, gc);
		bSuspendTransaction = new JButton("Suspend Transaction");
		bSuspendTransaction.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bSuspendTransaction, gc);
		enableButtons(true);
		// Must run after the fields exist; missing properties give flag 0 and an empty id.
		setFromDefault();
	}
	private void setFromDefault() {
		lineSuspendFlag.setText( Config.getProp().getProperty("suspendTransaction.suspendFlag", "0") );
		lineResumeId.setText( Config.getProp().getProperty("suspendTransaction.resumeId", "") );
	}
	/**
	 * Parses the flag first, so a non-integer such as an empty field throws, shows the message and
	 * returns false before either data field changes.
	 */
	private boolean updatePacket() {
		try {
			data.suspendFlag = Integer.parseInt( lineSuspendFlag.getText() );
			data.resumeId = lineResumeId.getText();
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error converting data " + e.getMessage());
			return false;
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bSuspendTransaction) {
			// Stops before logging or calling the engine when the input cannot be converted.
			if (updatePacket() == false) return;
			UEEMulator.UEEGui.doLog("Command SUSPEND -- begin");	
			SuspendTransactionDataResponse ret = UEEMulator.ueEngine.suspendTransaction(data);
			UEEMulator.UEEGui.doLog("Command SUSPEND -- end , return " + ret);
			// At or above UEE_ERROR, the code and the engine's last error text are shown and
			// logged in red, and both reply fields keep their previous contents.
			if (ret.responseFlag >= UEErrors.UEE_ERROR) {
				String err = "Suspend error " + ret.responseFlag;
				if (ret.responseFlag >= UEErrors.UEE_ERROR) {
					err+= "," + UEEMulator.ueEngine.getLastError();
				} 
				JOptionPane.showMessageDialog(this, err);
				UEEMulator.UEEGui.doLog(err, Color.red); 
			}
			if (ret.responseFlag < UEErrors.UEE_ERROR) {
				// Unlike the resume panel, the journal line uses the id from the reply rather than
				// the one sent.
				UEEMulator.UEEGui.doJournal(">Suspend transaction rId=" + ret.resumeId, Color.black);
				lineReplyResponseFlag.setText(""+ret.responseFlag);
				lineReplyResumeId.setText(ret.resumeId);
				UEEMulator.UEEGui.refreshDiscounts();
		    }

			return;
		}
	}
	
	/**
	 * Lets the owning GUI switch the Suspend button on or off; the constructor starts it enabled.
	 */
	public void enableButtons(boolean enabled) {
		bSuspendTransaction.setEnabled(enabled);
	}
}
