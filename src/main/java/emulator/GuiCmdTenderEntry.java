/*
 * Builds a titled Swing form for a tender entry. Seven text fields (entry id and flag, tender id
 * and sub id, BIN, amount and precision) feed one reused request object, which goes to the shared
 * engine when the button is pressed. Defaults are loaded from Config once, at construction. Only
 * the reply's response flag is used: errors are reported in a dialog and in the red log, while a
 * success writes a compact line to the journal and refreshes discounts. No reply value is shown on
 * the panel itself.
 */
package emulator;

import application.transaction.TenderEntryData;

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

public class GuiCmdTenderEntry   extends JPanel implements ActionListener {  
	private static final long serialVersionUID = 1L;
	private Insets spacing = new Insets(3, 3, 3, 3);
	private JTextField lineEntryId;
	private JTextField lineEntryFlag;
	private JTextField lineTenderId;
	private JTextField lineTenderSubId;
	private JTextField lineBin;
	private JTextField lineTenderPrecision;
	private JTextField lineTenderAmount;
	private JButton bTenderEntry;
	private TenderEntryData data = new TenderEntryData();

	public GuiCmdTenderEntry() {
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Tender Entry");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1;
		gc.weighty = 1;
		// Rows run from gridy 1 down: entry id, entry flag, tender id, tender sub id, BIN, amount,
		// precision, then the button at gridy 8.
		jl = new JLabel("EntryId");
		gc.gridx = 0;
		gc.gridy++;
		this.add(jl, gc);
		lineEntryId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineEntryId, gc);
		jl = new JLabel("EntryFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineEntryFlag = new JTextField(10);
		gc.gridx = 1;
		this.add(lineEntryFlag, gc);
		jl = new JLabel("TenderId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTenderId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineTenderId, gc);
		jl = new JLabel("TenderSubId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTenderSubId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineTenderSubId, gc);
		jl = new JLabel("BIN");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineBin = new JTextField(10);
		gc.gridx = 1;
		this.add(lineBin, gc);
		jl = new JLabel("TenderAmount");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTenderAmount = new JTextField(10);
		gc.gridx = 1;
		this.add(lineTenderAmount, gc);
		jl = new JLabel("TenderPrecision");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineTenderPrecision = new JTextField(10);
		gc.gridx = 1;
		this.add(lineTenderPrecision, gc);
		bTenderEntry = new JButton("TenderEntry");
		bTenderEntry.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bTenderEntry, gc);
		enableButtons(true);
		setFromDefault();
	}
	private void setFromDefault() {
		// Fallbacks when a property is absent: entry id 1, flag 0, tender id and sub id 0, empty
		// BIN, precision -1 and amount 100.
		lineEntryId.setText( Config.getProp().getProperty("tender.entryId", "1"));
		lineEntryFlag.setText( Config.getProp().getProperty("tender.entryFlag", "0"));
		lineTenderId.setText( Config.getProp().getProperty("tender.tenderId", "0"));
		lineTenderSubId.setText( Config.getProp().getProperty("tender.tenderSubId", "0"));
		lineBin.setText( Config.getProp().getProperty("tender.BIN", ""));
		lineTenderPrecision.setText( Config.getProp().getProperty("tender.tenderPrecision", "-1"));
		lineTenderAmount.setText( Config.getProp().getProperty("tender.tenderAmount", "100"));
	}
	/**
	 * Fields are parsed in order and the first bad one throws, so earlier data fields may already
	 * hold new values when false comes back; for example, a bad tender id leaves the new entry id
	 * and flag in place. The amount is parsed as a long and the others as int, while the BIN is
	 * sent as typed.
	 */
	private boolean updatePacket() {
		try {
			data.entryId = Integer.parseInt(  lineEntryId.getText() );
			data.entryFlag = Integer.parseInt(  lineEntryFlag.getText() );
			data.tenderId = Integer.parseInt( lineTenderId.getText() );
			data.tenderSubId = Integer.parseInt( lineTenderSubId.getText() );
			data.bin = lineBin.getText();
			data.tenderPrecision = Integer.parseInt( lineTenderPrecision.getText() );
			data.tenderAmount = Long.parseLong( lineTenderAmount.getText() );
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error converting data " + e.getMessage());
			return false;
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bTenderEntry) {
			if (updatePacket() == false) return;
			UEEMulator.UEEGui.doLog("Command TENDER ENTRY -- begin");	
			// Only the responseFlag of the engine reply is kept.
			int ret = UEEMulator.ueEngine.tenderEntry(data).responseFlag;
			UEEMulator.UEEGui.doLog("Command TENDER ENTRY -- end , return " + ret);
			// A result of 10 or more opens the error dialog and adds a red log entry; the engine's
			// last error text is appended only when the result also reaches UEE_ERROR.
			if (ret >= 10) {
				String err = "Tender Entry error " + ret;
				if (ret >= UEErrors.UEE_ERROR) {
					err+= "," + UEEMulator.ueEngine.getLastError();
				} 
				JOptionPane.showMessageDialog(this, err);
				UEEMulator.UEEGui.doLog(err, Color.red); 
			}
			// Below UEE_ERROR the entry is journaled; for entry 1, flag 0, amount 100, tender 0
			// and sub id 0, the line reads T:(1)(0)100, [0,0].
			if (ret < UEErrors.UEE_ERROR) {
				UEEMulator.UEEGui.doJournal("T:(" + data.entryId + ")(" + data.entryFlag +  ")" + data.tenderAmount +
						", ["+ data.tenderId + ","+ data.tenderSubId+"]", Color.black);
				UEEMulator.UEEGui.refreshDiscounts();
			}
			return;
		}
	}
	
	/**
	 * Lets the owning GUI switch the TenderEntry button on or off; the constructor starts it
	 * enabled.
	 */
	public void enableButtons(boolean enabled) {
		bTenderEntry.setEnabled(enabled);
	}
}
