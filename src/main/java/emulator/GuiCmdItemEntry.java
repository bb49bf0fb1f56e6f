/*
 * Builds a titled Swing form of sixteen item inputs with two buttons that send the same
 * ItemEntryData to the engine, one as an item entry and one as an item inquiry. The constructor
 * lays out the label and field rows, then fills them from configuration, including a list of item
 * codes for an editable combo box. Both buttons go through updatePacket, which parses every input
 * into the shared data object. Entry journals the item and advances the entry id, while inquiry
 * journals it and hands the returned rewards to UEEMulator.UEEGui.showItemInquiryDiscounts.
 */
package emulator;

import application.transaction.ItemEntryData;

import communication.UEErrors;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import teldaZa.ItemInquiryReturnClassValue;

public class GuiCmdItemEntry extends JPanel implements ActionListener {
	/**
	 * Gui for handling Item Entry command
	 * 
	 */
	private static final long serialVersionUID = 1L;

	private Insets spacing = new Insets(3, 3, 3, 3);

	private JTextField lineItemEntryId;

	private JTextField lineEntryFlag;

	private JTextField lineReturnFlag;

	/**
	 * Editable, so a typed code that is not in the list can be sent as well as one picked from it.
	 */
	private JComboBox comboItemCode;

	private JTextField lineFamilyCode;

	private JTextField lineDept;

	private JTextField lineClearanceLevel;

	private JTextField linePricePrecision;

	private JTextField lineUnitPrice;

	private JTextField lineQuantityType;

	private JTextField lineQuantitySubType;

	private JTextField lineQuantityPrecision;

	private JTextField lineQuantity;

	private JTextField lineDiscountFlag;

	private JTextField lineTLQFlag;

	private JTextField lineAlternatePrice;

	private JButton bItemEntry;

	private JButton bItemInquiry;

	/**
	 * A single request object shared by both buttons and reused on every click; updatePacket
	 * overwrites all its fields before each send.
	 */
	private ItemEntryData data = new ItemEntryData();

	public GuiCmdItemEntry() {

		JLabel jl = null;

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// create the border
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr,
		        "Item Entry");

		setBorder(titledBdr);

		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;

		jl = new JLabel("ItemEntryID");
		gc.gridx = 0;
		// gridy is incremented before each label, so the rows start at 1 and each label shares its
		// row with its field in column 1.
		gc.gridy++;
		add(jl, gc);
		lineItemEntryId = new JTextField(10);
		gc.gridx = 1;
		add(lineItemEntryId, gc);

		jl = new JLabel("EntryFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineEntryFlag = new JTextField(10);
		gc.gridx = 1;
		add(lineEntryFlag, gc);

		jl = new JLabel("ReturnFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineReturnFlag = new JTextField(10);
		gc.gridx = 1;
		add(lineReturnFlag, gc);

		jl = new JLabel("ItemCode");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		comboItemCode = new JComboBox();
		comboItemCode.setEditable(true);
		gc.gridx = 1;
		add(comboItemCode, gc);

		jl = new JLabel("FamilyCode");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineFamilyCode = new JTextField(10);
		gc.gridx = 1;
		add(lineFamilyCode, gc);

		jl = new JLabel("Dept");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineDept = new JTextField(10);
		gc.gridx = 1;
		add(lineDept, gc);

		jl = new JLabel("ClearanceLevel");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineClearanceLevel = new JTextField(10);
		gc.gridx = 1;
		add(lineClearanceLevel, gc);

		jl = new JLabel("PricePrecision");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		linePricePrecision = new JTextField(10);
		gc.gridx = 1;
		add(linePricePrecision, gc);

		jl = new JLabel("UnitPrice");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineUnitPrice = new JTextField(10);
		gc.gridx = 1;
		add(lineUnitPrice, gc);

		jl = new JLabel("QuantityType");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineQuantityType = new JTextField(10);
		gc.gridx = 1;
		add(lineQuantityType, gc);

		jl = new JLabel("QuantitySubType");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineQuantitySubType = new JTextField(10);
		gc.gridx = 1;
		add(lineQuantitySubType, gc);

		jl = new JLabel("QuantityPrecision");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineQuantityPrecision = new JTextField(10);
		gc.gridx = 1;
		add(lineQuantityPrecision, gc);

		jl = new JLabel("Quantity");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineQuantity = new JTextField(10);
		gc.gridx = 1;
		add(lineQuantity, gc);

		jl = new JLabel("DiscountFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineDiscountFlag = new JTextField(10);
		gc.gridx = 1;
		add(lineDiscountFlag, gc);

		jl = new JLabel("TLQFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineTLQFlag = new JTextField(10);
		gc.gridx = 1;
		add(lineTLQFlag, gc);

		jl = new JLabel("AlternatePrice");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);
		lineAlternatePrice = new JTextField(10);
		gc.gridx = 1;
		add(lineAlternatePrice, gc);

		bItemEntry = new JButton("Item Entry");
		bItemEntry.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		// gc is reused across rows, so gridwidth stays 1 for every label and field and is widened
		// to 3 only here, after the last field row; both buttons then fill their own rows below
		// the form.
		gc.gridwidth = 3;
		add(bItemEntry, gc);

		bItemInquiry = new JButton("Item Inquiry");
		bItemInquiry.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		add(bItemInquiry, gc);

		enableButtons(true);

		// Runs after every field and the combo exist, because it writes into all of them.
		setFromDefault();

	}

	private void setFromDefault() {
		lineItemEntryId.setText(Config.getProp().getProperty(
		        "itemEntry.itemEntryID", "1"));
		lineEntryFlag.setText(Config.getProp().getProperty(
		        "itemEntry.entryFlag", "0"));
		lineReturnFlag.setText(Config.getProp().getProperty(
		        "itemEntry.returnFlag", "0"));
		// The base key gives the first code, with a literal fallback. Keys itemEntry.itemCode1 to
		// itemEntry.itemCode9 are then read in order, and the loop stops at the first missing key.
		// So with keys 1 and 2 set and key 3 absent, a code under key 4 is never added. At most
		// ten codes end up in the list.
		comboItemCode.addItem(Config.getProp().getProperty("itemEntry.itemCode",
		        "50434183"));
		for (int i = 1; i < 10; i++) {
			String value = Config.getProp().getProperty(
			        "itemEntry.itemCode" + i);
			if (value == null)
				break;
			comboItemCode.addItem(value);
		}
		lineFamilyCode.setText(Config.getProp().getProperty(
		        "itemEntry.familyCode", "0"));
		lineDept.setText(Config.getProp().getProperty("itemEntry.dept", "1"));
		lineClearanceLevel.setText(Config.getProp().getProperty(
		        "itemEntry.clearanceLevel", "0"));
		linePricePrecision.setText(Config.getProp().getProperty(
		        "itemEntry.pricePrecision", "2"));
		lineUnitPrice.setText(Config.getProp().getProperty(
		        "itemEntry.unitPrice", "100"));
		lineQuantityType.setText(Config.getProp().getProperty(
		        "itemEntry.quantityType", "0"));
		lineQuantitySubType.setText(Config.getProp().getProperty(
		        "itemEntry.quantitySubType", "0"));
		lineQuantityPrecision.setText(Config.getProp().getProperty(
		        "itemEntry.quantityPrecision", "0"));
		lineQuantity.setText(Config.getProp().getProperty("itemEntry.quantity",
		        "1"));
		lineDiscountFlag.setText(Config.getProp().getProperty(
		        "itemEntry.discountFlag", "1"));
		lineTLQFlag.setText(Config.getProp().getProperty("itemEntry.tlqFlag",
		        "1"));
		lineAlternatePrice.setText(Config.getProp().getProperty(
		        "itemEntry.alternatePrice", "100"));

	}

	private boolean updatePacket() {
		boolean res = true;

		try {
			// Fields are assigned in order. If a later parse fails, say unitPrice holding "1.5"
			// (Long.parseLong rejects decimals), the earlier fields of data have already changed
			// while the later ones keep their previous values. The false return keeps that mixed
			// object from being sent.
			data.itemEntryId = Integer.parseInt(lineItemEntryId.getText());
			data.entryFlag = Integer.parseInt(lineEntryFlag.getText());
			data.returnFlag = Integer.parseInt(lineReturnFlag.getText());
			data.itemCode = (String) comboItemCode.getSelectedItem();
			data.familyCode = Integer.parseInt(lineFamilyCode.getText());
			data.dept = Integer.parseInt(lineDept.getText());
			data.clearanceLevel = Integer.parseInt(lineClearanceLevel.getText());
			data.pricePrecision = Integer.parseInt(linePricePrecision.getText());
			// Both prices are parsed as long while the other numeric inputs are int, so a value
			// such as 3000000000 fits here but would fail in the quantity field.
			data.unitPrice = Long.parseLong(lineUnitPrice.getText());
			data.quantityType = Integer.parseInt(lineQuantityType.getText());
			data.quantitySubType = Integer.parseInt(lineQuantitySubType
			        .getText());
			data.quantityPrecision = Integer.parseInt(lineQuantityPrecision
			        .getText());
			data.quantity = Integer.parseInt(lineQuantity.getText());
			data.discountFlag = Integer.parseInt(lineDiscountFlag.getText());
			data.tlqFlag = Integer.parseInt(lineTLQFlag.getText());
			data.alternatePrice = Long.parseLong(lineAlternatePrice.getText());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
			        "Error converting data " + e.getMessage());
			res = false;
		}
		return res;
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == bItemEntry) {

			if (updatePacket()) {
				UEEMulator.UEEGui.doLog("Command ITEM ENTRY -- begin");
				int ret = UEEMulator.ueEngine.itemEntry(data).responseFlag;
				UEEMulator.UEEGui.doLog("Command ITEM ENTRY -- end , return " + ret);
				// Codes from UEErrors.UEE_AMS_FIRST_STANDARD_ERROR upward show a dialog. Codes
				// from UEErrors.UEE_ERROR upward also carry the engine's last error and skip the
				// journal, so a code lying between the two thresholds is both reported and
				// journaled.
				if (ret >= UEErrors.UEE_AMS_FIRST_STANDARD_ERROR) {
					String err = "Item Entry error " + ret;
					if (ret >= UEErrors.UEE_ERROR)
						err += "," + UEEMulator.ueEngine.getLastError();
					JOptionPane.showMessageDialog(this, err);
					UEEMulator.UEEGui.doLog(err, Color.red);
				}
				if (ret < UEErrors.UEE_ERROR) {
					// With the default values the journal line reads I:(1)50434183, 1X 100.
					UEEMulator.UEEGui.doJournal("I:(" + data.itemEntryId + ")"
					        + data.itemCode + ", " + data.quantity + "X "
					        + data.unitPrice, Color.black);
					try {
						// Advances the entry id for the next item, for example 1 to 2. The text is
						// parsed again rather than read from data. Any failure here or in
						// refreshDiscounts is ignored, and by then the journal entry has already
						// been written.
						lineItemEntryId.setText(String.valueOf(Integer
						        .parseInt(lineItemEntryId.getText()) + 1));
						UEEMulator.UEEGui.refreshDiscounts();
					} catch (Exception ex) {
					}
				}
			}

		} else if (e.getSource() == bItemInquiry) {

			if (updatePacket()) {
				UEEMulator.UEEGui.doLog("Command ITEM INQUIRY -- begin");
				ItemInquiryReturnClassValue ret = UEEMulator.ueEngine
				        .itemInquiry(data);
				UEEMulator.UEEGui.doLog("Command ITEM INQUIRY -- end , return " + ret.responseFlag);

				// Only 0 counts as success for an inquiry; every other code, low ones included,
				// shows a dialog with the engine's last error.
				if (ret.responseFlag == 0) {
					UEEMulator.UEEGui.doJournal("INQ:(" + data.itemEntryId + ")"
					        + data.itemCode + ", " + data.quantity + "X "
					        + data.unitPrice, Color.black);
					try {
						// Exceptions from displaying the rewards are swallowed, so the journal
						// line stands even if the discount display fails.
						UEEMulator.UEEGui.showItemInquiryDiscounts(ret.rewards);
					} catch (Exception ex) {
					}

				} else {
					String err = "Item Entry error " + ret.responseFlag;
					err += "," + UEEMulator.ueEngine.getLastError();
					JOptionPane.showMessageDialog(this, err);
					UEEMulator.UEEGui.doLog(err, Color.red);
				}
			}
		}

	}

	/**
	 * Only the Item Entry button is toggled; Item Inquiry keeps its current enabled state.
	 */
	public void enableButtons(boolean enabled) {
		bItemEntry.setEnabled(enabled);
	}

}
