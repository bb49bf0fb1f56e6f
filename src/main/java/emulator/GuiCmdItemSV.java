/*
 * Builds a Swing panel for the stored-value item command, gathering four integer fields and a
 * free-text expiration. Construction lays out the rows and loads their defaults from
 * configuration. A click copies the fields into a reused ItemSvData, calls the engine's itemSv,
 * and acts on the returned responseFlag alone: an error dialog above one threshold, and a journal
 * line with a discount refresh below UEErrors.UEE_ERROR.
 */
package emulator;

import application.transaction.ItemSvData;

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

public class GuiCmdItemSV extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private Insets spacing = new Insets(3,3,3,3);
	private JTextField lineItemEntryId;
	private JTextField lineItemQuantity;
	private JTextField lineProgramId;
	private JTextField lineQuantity;
	private JTextField lineExpiration;
	private JButton bItemSV;
	/**
	 * The request object lives as long as the panel and is refilled on every click, so a failed
	 * parse can leave it partly updated.
	 */
	private ItemSvData data = new ItemSvData();
	
	public GuiCmdItemSV()
	{
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Item SV (StoredValue)");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;
		
		// ItemEntryId
		jl = new JLabel("ItemEntryId");
		// Rows start at gridy 1 because gridy is incremented before each add, and ItemEntryId
		// comes first here, ahead of ItemQuantity.
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineItemEntryId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineItemEntryId, gc);
		
		// ItemQuantity
		jl = new JLabel("ItemQuantity");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineItemQuantity = new JTextField(10);
		gc.gridx = 1;
		this.add(lineItemQuantity, gc);
		
		// ProgramId
		jl = new JLabel("ProgramId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineProgramId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineProgramId, gc);
		
		// Quantity
		jl = new JLabel("Quantity");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineQuantity = new JTextField(10);
		gc.gridx = 1;
		this.add(lineQuantity, gc);
		
		// Expiration
		jl = new JLabel("Expiration");
		gc.gridx = 0;
		gc.gridy++;
		this.add(jl, gc);
		lineExpiration = new JTextField(10);
		gc.gridx = 1;
		this.add(lineExpiration, gc);
		
		// Execute Button
		bItemSV = new JButton("Item SV");
		bItemSV.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bItemSV, gc);
		
		enableButtons(true);
		
		setFromDefault();
	}
	
	/**
	 * Default values are set here.
	 */
	private void setFromDefault()
	{
		lineProgramId.setText(Config.getProp().getProperty("itemSV.ProgramId", "0"));
		lineItemEntryId.setText(Config.getProp().getProperty("itemSV.ItemEntryId", "0"));
		lineItemQuantity.setText(Config.getProp().getProperty("itemSV.ItemQuantity", "0"));
		lineQuantity.setText(Config.getProp().getProperty("itemSV.Quantity", "0"));
		// Expiration defaults to empty text, which is accepted because this field is never parsed.
		lineExpiration.setText(Config.getProp().getProperty("itemSV.Expiration", ""));
	}
	
	private boolean updatePacket()
	{
		try
		{
			// The four integer fields are parsed in order, and each result is stored before the
			// next is tried. For example, a blank ProgramId throws after itemEntryId and
			// itemQuantity are already overwritten.
			data.itemEntryId = Integer.parseInt(lineItemEntryId.getText());
			data.itemQuantity = Integer.parseInt(lineItemQuantity.getText());
			data.programId = Integer.parseInt(lineProgramId.getText());
			data.quantity = Integer.parseInt(lineQuantity.getText());
			// Expiration is passed through as typed, with no date or format check, so it cannot
			// cause the false return.
			data.expiration = lineExpiration.getText();
			
			return true;
		}
		catch (Exception e)
		{
			// Input Error on convert
			JOptionPane.showMessageDialog(this, "Error converting data "+e.getMessage());
			return false;
		}
	}

	/**
	 * Take the corresponding action when a button on the GUI is pressed. 
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == bItemSV)
		{
			// A parse failure has already shown its dialog, so this simply returns without
			// touching the engine or the log.
			if (!updatePacket()) return;
			
			UEEMulator.UEEGui.doLog("Command ITEM SV -- begin");
			int ret = UEEMulator.ueEngine.itemSv(data).responseFlag;
			UEEMulator.UEEGui.doLog("Command ITEM SV -- end , return "+ret);
			
			// Codes above 11 produce the dialog and a red log entry, so 11 itself passes silently.
			// The engine's last error is appended only when the code reaches UEErrors.UEE_ERROR.
			if (ret > 11)
			{
				String err = "Item sv error "+ret;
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
				// For entry 4, program 9 and quantity 2 the journal reads "SV:(4) pId=9 2X ";
				// ItemQuantity and Expiration are sent but not journaled.
				UEEMulator.UEEGui.doJournal("SV:("+data.itemEntryId+")"+" pId="+data.programId+" "+data.quantity+"X ", Color.black);
				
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
		bItemSV.setEnabled(enabled);
	}
}
