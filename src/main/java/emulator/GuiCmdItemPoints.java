/*
 * Builds a Swing panel that collects four integer fields for the item points command, sends them
 * to the shared engine and reports the outcome. The constructor lays out label and field rows and
 * then fills the fields from configuration. A button click parses the text into one reused
 * ItemPointsData object and calls UEEMulator.ueEngine.itemPoints. Only the returned responseFlag
 * decides whether an error dialog, a journal line with a discount refresh, or both follow.
 */
package emulator;

import application.transaction.ItemPointsData;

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
 * Used for sending the ItemPoints command
 */
public class GuiCmdItemPoints extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private Insets spacing = new Insets(3,3,3,3);
	private JTextField lineItemEntryId;
	private JTextField lineItemQuantity;
	private JTextField lineProgramId;
	private JTextField lineQuantity;
	private JButton bItemPoints;
	/**
	 * One request object is reused by every click, and updatePacket overwrites its fields in place
	 * before each send.
	 */
	private ItemPointsData data = new ItemPointsData();
	
	public GuiCmdItemPoints()
	{
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Item Points");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;
		
		// ItemQuantity
		jl = new JLabel("ItemQuantity");
		gc.gridx = 0;
		// Each row increments gridy before adding, so the first row lands at gridy 1 and row 0
		// holds nothing; labels go in column 0 and fields in column 1.
		gc.gridy++;
		this.add(jl, gc);
		lineItemQuantity = new JTextField(10);
		gc.gridx = 1;
		this.add(lineItemQuantity, gc);
		
		// ItemEntryId
		jl = new JLabel("ItemEntryId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineItemEntryId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineItemEntryId, gc);
		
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
		
		
		// Execute Button
		bItemPoints = new JButton("Item Points");
		bItemPoints.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bItemPoints, gc);
		
		enableButtons(true);
		
		setFromDefault();
	}
	
	/**
	 * Default values are set here.
	 */
	private void setFromDefault()
	{
		// Each key falls back to "0" when the configuration lacks it, so untouched fields parse
		// without error.
		lineProgramId.setText(Config.getProp().getProperty("itemPoints.ProgramId", "0"));
		lineItemEntryId.setText(Config.getProp().getProperty("itemPoints.ItemEntryId", "0"));
		lineQuantity.setText(Config.getProp().getProperty("itemPoints.Quantity", "0"));
		lineItemQuantity.setText(Config.getProp().getProperty("itemPoints.ItemQuantity", "0"));
	}
	
	private boolean updatePacket()
	{
		try
		{
			// Fields are written straight into data in this order, so if ItemEntryId holds "12a"
			// the quantity has already changed when the exception is thrown; nothing is sent
			// because false is returned.
			data.quantity = Integer.parseInt(lineQuantity.getText());
			data.itemEntryId = Integer.parseInt(lineItemEntryId.getText());
			data.programId = Integer.parseInt(lineProgramId.getText());
			data.itemQuantity = Integer.parseInt(lineItemQuantity.getText());
			
			return true;
		}
		catch (Exception e)
		{
			// Input Error on convert
			JOptionPane.showMessageDialog(this, "Error converting data "+e.getMessage());
			// parseInt also rejects blank text and surrounding spaces, so a field left empty ends
			// here and actionPerformed stops before any engine call.
			return false;
		}
	}

	/**
	 * Take the corresponding action when a button on the GUI is pressed. 
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == bItemPoints)
		{
			if (!updatePacket()) return;
			
			UEEMulator.UEEGui.doLog("Command ITEM POINTS -- begin");
			int ret = UEEMulator.ueEngine.itemPoints(data).responseFlag;
			UEEMulator.UEEGui.doLog("Command ITEM POINTS -- end , return "+ret);
			
			// Any code above 11 raises a modal dialog and a red log line, while 0 or 11 shows
			// nothing; the engine's last error text is appended only from UEErrors.UEE_ERROR
			// upward.
			if (ret > 11)
			{
				String err = "Item points error "+ret;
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
				// The journal line is written whenever ret is below UEErrors.UEE_ERROR, even if a
				// dialog was shown above. For entry 7, program 3 and quantity 2 it reads "P:(7)
				// pId=3 2X "; ItemQuantity is sent but never journaled.
				UEEMulator.UEEGui.doJournal("P:("+data.itemEntryId+")"+" pId="+data.programId+" "+data.quantity+"X ", Color.black);
				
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
		bItemPoints.setEnabled(enabled);
	}
}
