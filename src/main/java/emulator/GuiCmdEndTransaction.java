/*
 * Builds a titled Swing panel with status, end-date and end-time fields and a button that ends a
 * transaction through UEEMulator.ueEngine.endTransaction. The fields start from configuration,
 * with literal fallbacks. A click copies them into the shared EndTransactionData, sends it and
 * logs the response flag. Any non-zero flag is shown as an error, and codes below
 * UEErrors.UEE_ERROR still refresh discounts and write a journal line.
 */
package emulator;

import application.transaction.EndTransactionData;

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

public class GuiCmdEndTransaction extends JPanel implements ActionListener {

	/**
	 * Gui for handling end Transaction Command
	 * 
	 */
	private static final long serialVersionUID = 1L;

	private Insets spacing = new Insets(3, 3, 3, 3);

	private JTextField lineStatus;

	private JTextField lineEndDate;

	private JTextField lineEndTime;

	private JButton bEndTransaction;

	/**
	 * Reused across clicks; each send first overwrites all three fields in updatePacket.
	 */
	private EndTransactionData data = new EndTransactionData();

	public GuiCmdEndTransaction() {

		JLabel jl = null;

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// create the border
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr,
		        "End Transaction");

		setBorder(titledBdr);

		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;

		jl = new JLabel("Status");
		gc.gridx = 0;
		// Each row increments gridy before adding, so the rows run 1 to 3 and the button, spanning
		// three columns, goes on row 4.
		gc.gridy++;
		add(jl, gc);
		lineStatus = new JTextField(10);
		gc.gridx = 1;
		add(lineStatus, gc);

		jl = new JLabel("EndDate");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineEndDate = new JTextField(10);
		gc.gridx = 1;
		add(lineEndDate, gc);

		jl = new JLabel("EndTime");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineEndTime = new JTextField(10);
		gc.gridx = 1;
		add(lineEndTime, gc);

		bEndTransaction = new JButton("End Transaction");
		bEndTransaction.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		add(bEndTransaction, gc);

		enableButtons(true);

		setFromDefault();

	}

	private void setFromDefault() {
		// Each value comes from its configuration key, or from the literal when the key is absent.
		lineEndTime.setText(Config.getProp().getProperty(
		        "endTransaction.endTime", "020101"));
		lineEndDate.setText(Config.getProp().getProperty(
		        "endTransaction.endDate", "010101"));
		lineStatus.setText(Config.getProp().getProperty("endTransaction.status",
		        "0"));
	}

	private boolean updatePacket() {
		boolean res = true;

		try {
			// Only status is parsed, so it alone can fail. If it throws, endDate and endTime keep
			// their values from the previous send. The date and time text is passed on without any
			// check.
			data.status = Integer.parseInt(lineStatus.getText());
			data.endDate = lineEndDate.getText();
			data.endTime = lineEndTime.getText();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
			        "Error converting data " + e.getMessage());
			res = false;
		}
		return res;
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == bEndTransaction) {

			if (updatePacket()) {
				UEEMulator.UEEGui.doLog("Command END TRANSACTION -- begin");
				int ret = UEEMulator.ueEngine.endTransaction(data).responseFlag;
				UEEMulator.UEEGui.doLog("Command END TRANSACTION -- end , return " + ret);
				// Any non-zero code counts as an error here, not a threshold as in the cancel
				// panel. For example, a code of 1 that is below UEErrors.UEE_ERROR shows a dialog
				// without the engine's last error and is still journaled.
				if (ret != 0) {
					String err = "End Transaction error " + ret;
					if (ret >= UEErrors.UEE_ERROR)
						err += "," + UEEMulator.ueEngine.getLastError();
					JOptionPane.showMessageDialog(this, err);
					UEEMulator.UEEGui.doLog(err, Color.red);
				}
				if (ret < UEErrors.UEE_ERROR) {
					UEEMulator.UEEGui.refreshDiscounts();
					UEEMulator.UEEGui.doJournal(">End transaction", Color.black);
				}
			}

		}

	}

	public void enableButtons(boolean enabled) {
		bEndTransaction.setEnabled(enabled);
	}

}
