/*
 * Builds a titled Swing form that sends a total request to the shared engine and shows the net
 * total, gross total, total precision and response flag it returns. Precision, amount, user total,
 * date and time are loaded from Config at construction and copied into one reused request object
 * on each button press. The engine reply then fills four read-only fields. Errors go to a dialog
 * and to the red log, while a success refreshes discounts but, unlike the other command panels
 * here, writes no journal line.
 */
package emulator;

import application.transaction.TotalData;
import application.transaction.TotalDataResponse;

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

public class GuiCmdTotal extends JPanel implements ActionListener {  
	private static final long serialVersionUID = 1L;
	private Insets spacing = new Insets(3, 3, 3, 3);
	private JTextField lineTotalPrecision;
	private JTextField lineTotal;
	private JTextField lineUserTotal;
	private JTextField lineDate;
	private JTextField lineTime;
	private JTextField lineReplyNetTotal;
	private JTextField lineReplyGrossTotal;
	private JTextField lineReplyResponseFlag;
	private JTextField lineReplyTotalPrecision;
	private JButton bTotal;
	private TotalData data = new TotalData();	

	public GuiCmdTotal() {
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Total");
		this.setBorder(titledBdr);
		// Rows start at gridy 1 (precision, amount, user total, date, time, then four reply rows),
		// so the button lands at gridy 10.
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1;
		gc.weighty = 1;
		jl = new JLabel("TotalPrecision");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTotalPrecision = new JTextField(10);
		gc.gridx = 1;
		this.add(lineTotalPrecision, gc);
		jl = new JLabel("TotalAmount");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTotal = new JTextField(10);
		gc.gridx = 1;
		this.add(lineTotal, gc);
		jl = new JLabel("UserTotal");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineUserTotal = new JTextField(10);
		gc.gridx = 1;
		this.add(lineUserTotal, gc);
		jl = new JLabel("Date");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineDate = new JTextField(10);
		gc.gridx = 1;
		// The tooltip only describes the expected layout; updatePacket sends the text without
		// checking it.
		lineDate.setToolTipText("<html>Format <b>MM</b>DDYY");
		this.add(lineDate, gc);
		jl = new JLabel("Time");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTime = new JTextField(10);
		gc.gridx = 1;
		// Read-only, so the time sent is the one setFromDefault loaded from Config, or 125900 when
		// that property is absent.
		lineTime.setEditable(false);
		lineTime.setToolTipText("Format HHMMSS");
		this.add(lineTime, gc);
		jl = new JLabel("ReplyNetTotal");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyNetTotal = new JTextField(10);
		gc.gridx = 1;
		lineReplyNetTotal.setEditable(false);
		this.add(lineReplyNetTotal, gc);
		jl = new JLabel("ReplyGrossTotal");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyGrossTotal = new JTextField(10);
		gc.gridx = 1;
		lineReplyGrossTotal.setEditable(false);
		this.add(lineReplyGrossTotal, gc);
		jl = new JLabel("ReplyTotalPrecision");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyTotalPrecision = new JTextField(10);
		gc.gridx = 1;
		lineReplyTotalPrecision.setEditable(false);
		this.add(lineReplyTotalPrecision, gc);
		jl = new JLabel("ReplyResponseFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyResponseFlag = new JTextField(10);
		gc.gridx = 1;
		lineReplyResponseFlag.setEditable(false);
		this.add(lineReplyResponseFlag, gc);
		bTotal = new JButton("Total");
		bTotal.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bTotal, gc);
		enableButtons(true);
		setFromDefault();
	}
	/**
	 * Fallbacks when a property is absent: precision -1, date 030412, time 125900, and 100 for
	 * both user total and total amount.
	 */
	private void setFromDefault() {
		lineTotalPrecision.setText(Config.getProp().getProperty("total.totalPrecision", "-1"));
		lineDate.setText(Config.getProp().getProperty("total.date", "030412"));
		lineTime.setText(Config.getProp().getProperty("total.time", "125900"));
		lineUserTotal.setText(Config.getProp().getProperty("total.userTotal", "100"));
		lineTotal.setText(Config.getProp().getProperty("total.totalAmount", "100"));
	}
	/**
	 * Parses precision, then user total, then total, and stops at the first bad value with the
	 * earlier data fields already overwritten. Date and time pass through as strings with no
	 * format check, so an empty date is sent as empty.
	 */
	private boolean updatePacket() {
		try {
			data.totalPrecision = Integer.parseInt(  lineTotalPrecision.getText() );
			data.userTotal = Long.parseLong( lineUserTotal.getText() );
			data.total = Long.parseLong( lineTotal.getText() );
			data.date = lineDate.getText();
			data.time = lineTime.getText();
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error converting data " + e.getMessage());
			return false;
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bTotal) {
			if (updatePacket() == false) return;
			UEEMulator.UEEGui.doLog("Command TOTAL -- begin");	
			// The whole reply is logged through its string form, not just the flag.
			TotalDataResponse ret = UEEMulator.ueEngine.total(data);
			UEEMulator.UEEGui.doLog("Command TOTAL -- end , return " + ret);
			// On an error code the previous reply values stay on screen, so the fields show the
			// last successful total rather than this failed one.
			if (ret.responseFlag >= UEErrors.UEE_ERROR) {
				String err = "Total error " + ret.responseFlag;
				if (ret.responseFlag >= UEErrors.UEE_ERROR) {
					err+= "," + UEEMulator.ueEngine.getLastError();
				} 
				JOptionPane.showMessageDialog(this, err);
				UEEMulator.UEEGui.doLog(err, Color.red); 
			}
			// All four reply values are written as decimal text, and refreshDiscounts runs only
			// after a successful total.
			if (ret.responseFlag < UEErrors.UEE_ERROR) {
				lineReplyResponseFlag.setText(""+ret.responseFlag);
				lineReplyNetTotal.setText(""+ret.netTotal);
				lineReplyGrossTotal.setText(ret.grossTotal + "");
				lineReplyTotalPrecision.setText(ret.totalPrecision + "");
				UEEMulator.UEEGui.refreshDiscounts();
			}
			return;
		}
	}
	
	/**
	 * Lets the owning GUI switch the Total button on or off; the constructor starts it enabled.
	 */
	public void enableButtons(boolean enabled) {
		bTotal.setEnabled(enabled);
	}
}
