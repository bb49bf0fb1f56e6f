/*
 * Builds a titled Swing panel with one reason-flag field and a button that sends a
 * cancel-operation request. The constructor lays out the field, fills it from configuration and
 * registers the panel as the button's listener. A click parses the field into the shared
 * CancelOperationData and passes it to UEEMulator.ueEngine.cancelOperation. The returned response
 * flag is then reported through the log, a dialog and the journal.
 */
package emulator;

import application.transaction.CancelOperationData;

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

public class GuiCmdCancelOperation extends JPanel implements ActionListener {
	/**
	 * Gui for handling Cancel Operation command
	 * 
	 */
	private static final long serialVersionUID = 1L;

	private Insets spacing = new Insets(3, 3, 3, 3);

	private JTextField lineReasonFlag;

	private JButton bReasonFlag;

	/**
	 * One request object is reused for every click; updatePacket overwrites its reasonFlag before
	 * each send.
	 */
	private CancelOperationData data = new CancelOperationData();

	public GuiCmdCancelOperation() {

		JLabel jl = null;

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// create the border
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr,
		        "Cancel Operation");

		setBorder(titledBdr);

		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;

		jl = new JLabel("ReasonFlag");
		gc.gridx = 0;
		// gridy starts at 0 and is incremented before the first row, so the label and field share
		// row 1 and the button goes on row 2.
		gc.gridy++;
		add(jl, gc);
		lineReasonFlag = new JTextField(10);
		gc.gridx = 1;
		add(lineReasonFlag, gc);

		bReasonFlag = new JButton("Cancel Operation");
		bReasonFlag.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		add(bReasonFlag, gc);

		enableButtons(true);

		// Runs last because it writes into lineReasonFlag, which must already exist.
		setFromDefault();

	}

	private void setFromDefault() {
		lineReasonFlag.setText(Config.getProp().getProperty(
		        "cancelOperation.reasonFlag", "0"));
	}

	private boolean updatePacket() {
		boolean res = true;

		try {
			// Text such as "abc" or an empty field makes parseInt throw; the dialog shows the
			// exception message, and the false return stops actionPerformed from sending.
			data.reasonFlag = Integer.parseInt(lineReasonFlag.getText());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
			        "Error converting data " + e.getMessage());
			res = false;
		}
		return res;
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == bReasonFlag) {

			if (updatePacket()) {
				UEEMulator.UEEGui.doLog("Command CANCEL OPERATION -- begin");
				int ret = UEEMulator.ueEngine.cancelOperation(data).responseFlag;
				UEEMulator.UEEGui.doLog("Command CANCEL OPERATION -- end , return " + ret);
				// The two checks are independent. A code of at least 10 raises the dialog, and if
				// it is still below UEErrors.UEE_ERROR it is also journaled. Codes at or above
				// UEE_ERROR add the engine's last error and are not journaled.
				if (ret >= 10) {
					String err = "Cancel Operation error " + ret;
					if (ret >= UEErrors.UEE_ERROR)
						err += "," + UEEMulator.ueEngine.getLastError();
					JOptionPane.showMessageDialog(this, err);
					UEEMulator.UEEGui.doLog(err, Color.red);
				}
				if (ret < UEErrors.UEE_ERROR) {
					UEEMulator.UEEGui.doJournal("CANCEL OPERATION:" + data.reasonFlag,
					        Color.black);
					UEEMulator.UEEGui.refreshDiscounts();
				}
			}

		}

	}

	public void enableButtons(boolean enabled) {
		bReasonFlag.setEnabled(enabled);
	}
}
