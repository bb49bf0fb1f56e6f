/*
 * Builds a Swing panel for the item quantity command, where an entry flag chooses how the engine
 * changes a line item's quantity. The constructor lays out four labelled fields and a button, then
 * fills them from configuration. On a click, updatePacket copies the fields into a reused
 * ItemQuantityData, the engine's itemQuantity call returns a responseFlag, and that code alone
 * decides whether to show an error, journal a signed quantity change and refresh the discounts.
 */
package emulator;

import application.transaction.ItemQuantityData;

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

/**
 * Used for sending the ItemQuantity command
 */
public class GuiCmdItemQuantity extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private Insets spacing = new Insets(3,3,3,3);
	private JTextField lineEntryFlag;
	private JTextField lineItemEntryId;
	private JTextField lineRewardChecksum;
	private JTextField lineQuantity;
	private JButton bItemQuantity;
	/**
	 * Shared request object that each click overwrites field by field before sending.
	 */
	private ItemQuantityData data = new ItemQuantityData();
	
	public GuiCmdItemQuantity()
	{
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Item Quantity");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;
		
		// EntryFlag
		jl = new JLabel("EntryFlag");
		gc.gridx = 0;
		gc.gridy++;
		this.add(jl, gc);
		lineEntryFlag = new JTextField(10);
		gc.gridx = 1;
		// The tooltip only informs the user; no code here limits EntryFlag to the values it lists.
		lineEntryFlag.setToolTipText("<html>0 = Remove items matching ItemEntryID<br>1 = Remove items matching ItemEntryID and RewardChecksum (both must match)<br>2 = Add quantity to existing ItemEntryID");
		this.add(lineEntryFlag, gc);
		
		// ItemEntryId
		jl = new JLabel("ItemEntryId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineItemEntryId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineItemEntryId, gc);
		
		// RewardChecksum
		jl = new JLabel("RewardChecksum");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineRewardChecksum = new JTextField(10);
		gc.gridx = 1;
		this.add(lineRewardChecksum, gc);
		
		// Quantity
		jl = new JLabel("Quantity");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineQuantity = new JTextField(10);
		gc.gridx = 1;
		this.add(lineQuantity, gc);
		
		
		// Execute Button
		bItemQuantity = new JButton("Item Quantity");
		bItemQuantity.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bItemQuantity, gc);
		
		enableButtons(true);
		
		setFromDefault();
	}
	
	/**
	 * Default values are set here.
	 */
	private void setFromDefault()
	{
		// The checksum default is kept as plain text and is never parsed, unlike the other three
		// fields.
		lineRewardChecksum.setText(Config.getProp().getProperty("itemQuantity.RewardChecksum", "00000000000000000000000000000000"));
		lineItemEntryId.setText(Config.getProp().getProperty("itemQuantity.ItemEntryId", "0"));
		lineQuantity.setText(Config.getProp().getProperty("itemQuantity.Quantity", "0"));
		lineEntryFlag.setText(Config.getProp().getProperty("itemQuantity.EntryFlag", "0"));
	}
	
	private boolean updatePacket()
	{
		try
		{
			data.quantity = Integer.parseInt(lineQuantity.getText());
			data.itemEntryId = Integer.parseInt(lineItemEntryId.getText());
			// The checksum is copied as raw text with no length or format check, so only Quantity,
			// ItemEntryId and EntryFlag can make this method fail.
			data.rewardChecksum = lineRewardChecksum.getText();
			// EntryFlag is parsed last, so a bad flag leaves the three earlier fields already
			// changed in data while nothing is sent.
			data.entryFlag = Integer.parseInt(lineEntryFlag.getText());
			
			return true;
		}
		catch (Exception e)
		{
			// Input Error on convert
			JOptionPane.showMessageDialog(this, "Error converting data "+e.getMessage());
			// A false result makes actionPerformed return before logging or calling the engine.
			return false;
		}
	}

	/**
	 * Take the corresponding action when a button on the GUI is pressed. 
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == bItemQuantity)
		{
			if (!updatePacket()) return;
			
			UEEMulator.UEEGui.doLog("Command ITEM QUANTITY -- begin");
			int ret = UEEMulator.ueEngine.itemQuantity(data).responseFlag;
			UEEMulator.UEEGui.doLog("Command ITEM QUANTITY -- end , return "+ret);

			// This panel uses 10 as its threshold: a code of 10 already brings up the dialog,
			// while 9 does not. Engine detail text is added only from UEErrors.UEE_ERROR upward.
			if (ret >= 10)
			{
				String err = "Item quantity error "+ret;
				if (ret >= UEErrors.UEE_ERROR)
				{
					err = err+","+UEEMulator.ueEngine.getLastError();
				}
				JOptionPane.showMessageDialog(this, err);
				UEEMulator.UEEGui.doLog(err, Color.red);
			}
			
			// If not an overall error, update Journal 
			if (ret < UEErrors.UEE_ERROR)
			{
				// Only flag 2 is journaled as an addition; every other value, including numbers
				// the tooltip doesn't list, is shown as a removal.
				String sign;
				if (data.entryFlag == 2)
				{
					sign = "+";
				}
				else
				{
					sign = "-";
				}
				// For entry 7, flag 2 and quantity 3 the journal reads "Q:(7)+3X "; with flag 0 or
				// 1 it reads "Q:(7)-3X ". The checksum is not written to the journal.
				UEEMulator.UEEGui.doJournal("Q:("+data.itemEntryId+")"+sign+data.quantity+"X ", Color.black);
				
				// Update the Available Discounts
				UEEMulator.UEEGui.refreshDiscounts();
			}
		}
	}
	
	/**
	 * Handy Method to enable or disable all the buttons on the GUI.
	 * @param enabled
	 */
	public void enableButtons(boolean enabled)
	{
		bItemQuantity.setEnabled(enabled);
	}
}
