/*
 * Swing panel that lets the user fill in an adjustment, send it to the engine and see the outcome.
 * Construction lays out one labelled text field per AdjustmentData member and prefills them from
 * Config properties, so Config.init must have run first. Pressing the button runs updatePacket,
 * which parses every field into the shared data object. It then calls
 * UEEMulator.ueEngine.adjustment and reports the response flag through a dialog, the GUI log, the
 * journal and a discount refresh.
 */
package emulator;

import application.transaction.AdjustmentData;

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

public class GuiCmdAdjustment extends JPanel implements ActionListener 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by every cell of the grid, giving 3 pixels of padding on each side.
	 */
	private Insets 		spacing = new Insets(3, 3, 3, 3);
	
	/**
	 * One field per AdjustmentData member; updatePacket reads each with Integer.parseInt, so every
	 * field must hold a plain decimal integer.
	 */
	private JTextField	lineentryId;
	private JTextField	lineadjustmentFlag;
	private JTextField	lineadjustmentType;
	private JTextField	lineadjustmentLevel;
	private JTextField	linecalculationType;
	private JTextField	lineitemEntryId;
	private JTextField	lineMNUPrecision;
	private JTextField	linematchNetUnitPrice;
	private JTextField	linedept;
	private JTextField	lineAdjustmentPrecision;
	private JTextField	lineunitAdjustment;
	private JTextField	linequantityType;
	private JTextField	linequantitySubType;
	private JTextField	linequantityPrecision;
	private JTextField	linequantity;
	private JTextField	linetlqFlag;
	private JTextField	linediscountableFlag;
	private JTextField	linerewardCalculation;
	private JTextField	linepriority;
	
	private JButton	bAdjustment;
	
	/**
	 * A single instance reused for every press; updatePacket overwrites its fields in place before
	 * each engine call.
	 */
	private AdjustmentData data = new AdjustmentData();
		
	public GuiCmdAdjustment()
	{
		// PANNELLO
		JLabel		jl		= null;
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
				
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Adjustment");
		setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		
		// gridy starts at 0 and each row increments it before adding, so the first label lands in
		// row 1 and row 0 stays empty.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		
		gc.weightx = 1;
		gc.weighty = 1;

		// Every row follows the same steps: label in column 0, then its field in column 1 on the
		// same gridy. A row's position comes only from the order of these blocks, so adding a row
		// means copying one in place.
		jl = new JLabel("entryId");
		gc.gridx = 0;
		gc.gridy++;
		add(jl, gc);		
		lineentryId = new JTextField(10);
		gc.gridx = 1;
		add(lineentryId, gc);
				
		jl = new JLabel("adjustmentFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineadjustmentFlag = new JTextField(10);
		gc.gridx = 1;
		add(lineadjustmentFlag, gc);
		
		jl = new JLabel("adjustmentType");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineadjustmentType = new JTextField(10);
		gc.gridx = 1;
		add(lineadjustmentType, gc);
		
		jl = new JLabel("adjustmentLevel");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineadjustmentLevel= new JTextField(10);
		gc.gridx = 1;
		add(lineadjustmentLevel, gc);
		
		jl = new JLabel("calculationType");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linecalculationType= new JTextField(10);
		gc.gridx = 1;
		add(linecalculationType, gc);
		
		jl = new JLabel("itemEntryId");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineitemEntryId= new JTextField(10);
		gc.gridx = 1;
		add(lineitemEntryId, gc);
		
		jl = new JLabel("MNUPrecision");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineMNUPrecision= new JTextField(10);
		gc.gridx = 1;
		add(lineMNUPrecision, gc);
		
		jl = new JLabel("matchNetUnitPrice");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linematchNetUnitPrice= new JTextField(10);
		gc.gridx = 1;
		add(linematchNetUnitPrice, gc);
		
		
		jl = new JLabel("dept");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linedept= new JTextField(10);
		gc.gridx = 1;
		add(linedept, gc);
		
		
		
		jl = new JLabel("adjustmentPrecision");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineAdjustmentPrecision= new JTextField(10);
		gc.gridx = 1;
		add(lineAdjustmentPrecision, gc);
		
		
		jl = new JLabel("unitAdjustment");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		lineunitAdjustment= new JTextField(10);
		gc.gridx = 1;
		add(lineunitAdjustment, gc);
		
		
		jl = new JLabel("quantityType");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linequantityType= new JTextField(10);
		gc.gridx = 1;
		add(linequantityType, gc);
		
		jl = new JLabel("quantitySubType");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linequantitySubType= new JTextField(10);
		gc.gridx = 1;
		add(linequantitySubType, gc);
		
		jl = new JLabel("quantityPrecision");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linequantityPrecision= new JTextField(10);
		gc.gridx = 1;
		add(linequantityPrecision, gc);
		
		jl = new JLabel("quantity");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linequantity= new JTextField(10);
		gc.gridx = 1;
		add(linequantity, gc);
		
		jl = new JLabel("tlqFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linetlqFlag= new JTextField(10);
		gc.gridx = 1;
		add(linetlqFlag, gc);
		
		
		jl = new JLabel("discountableFlag");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linediscountableFlag= new JTextField(10);
		gc.gridx = 1;
		add(linediscountableFlag, gc);
		
		
		jl = new JLabel("rewardCalculation");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linerewardCalculation = new JTextField(10);
		gc.gridx = 1;
		add(linerewardCalculation, gc);
		
		
		jl = new JLabel("priority");
		gc.gridy++;
		gc.gridx = 0;
		add(jl, gc);		
		linepriority = new JTextField(10);
		gc.gridx = 1;
		add(linepriority, gc);
		
		
		bAdjustment = new JButton("Adjustment");
		bAdjustment.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		// The button takes row 20, below the nineteen field rows, and spans the label and field
		// columns.
		gc.gridwidth = 3;
		add(bAdjustment, gc);
		
		enableButtons(true);
		// Config.getProp returns null before Config.init, and setFromDefault would then throw.
		setFromDefault();
		
		
	}
	

	/**
	 * Each field reads the key adjustment.<name>, for example adjustment.entryId, and falls back
	 * to the literal default when the key is absent. The text is copied as is and is only checked
	 * when the button is pressed.
	 */
	private void setFromDefault()
	{
		
		lineentryId.setText( Config.getProp().getProperty("adjustment.entryId", "10"));
		lineadjustmentFlag.setText(Config.getProp().getProperty("adjustment.adjustmentFlag", "2"));
		lineadjustmentType.setText(Config.getProp().getProperty("adjustment.adjustmentType", "3"));
		lineadjustmentLevel .setText(Config.getProp().getProperty("adjustment.adjustmentLevel", "0"));
		linecalculationType .setText(Config.getProp().getProperty("adjustment.calculationType", "0"));
		lineitemEntryId.setText(Config.getProp().getProperty("adjustment.itemEntryId", "1"));
		lineMNUPrecision.setText(Config.getProp().getProperty("adjustment.MNUPrecision", "-1"));
		linematchNetUnitPrice.setText(Config.getProp().getProperty("adjustment.matchNetUnitPrice", "100"));
		linedept.setText(Config.getProp().getProperty("adjustment.dept", "1"));
		lineAdjustmentPrecision.setText(Config.getProp().getProperty("adjustment.adjustmentPrecision", "-1"));
		lineunitAdjustment .setText(Config.getProp().getProperty("adjustment.unitAdjustment", "14"));
		linequantityType .setText(Config.getProp().getProperty("adjustment.quantityType", "0"));
		linequantitySubType .setText(Config.getProp().getProperty("adjustment.quantitySubType", "0"));
		linequantityPrecision.setText(Config.getProp().getProperty("adjustment.quantityPrecision", "0"));
		linequantity.setText(Config.getProp().getProperty("adjustment.quantity", "1"));
		linetlqFlag.setText(Config.getProp().getProperty("adjustment.tlqFlag", "0"));
		linediscountableFlag.setText(Config.getProp().getProperty("adjustment.discountableFlag", "1"));
		linerewardCalculation .setText(Config.getProp().getProperty("adjustment.rewardCalculation", "1"));
		linepriority .setText(Config.getProp().getProperty("adjustment.priority", "1"));

            
	}
	
	/**
	 * Parses the fields from top to bottom into data. The first failure stops the run, so fields
	 * above it are already updated while the rest keep their previous values. The user then sees a
	 * dialog, and false is returned so no command is sent.
	 */
	private boolean updatePacket()
	{
		try{
			
			// parseInt rejects empty text, spaces and decimals, for example ' 10' or '1.5', and
			// values beyond the int range.
			data.entryId 			= Integer.parseInt(lineentryId.getText());
			data.adjustmentFlag 	= Integer.parseInt(lineadjustmentFlag.getText());
			data.adjustmentType 	= Integer.parseInt(lineadjustmentType.getText());
			data.adjustmentLevel 	= Integer.parseInt(lineadjustmentLevel.getText());
			data.calculationType 	= Integer.parseInt(linecalculationType.getText());
			data.itemEntryId 		= Integer.parseInt(lineitemEntryId.getText());
			data.MNUPrecision 		= Integer.parseInt(lineMNUPrecision.getText());
			data.matchNetUnitPrice 	= Integer.parseInt(linematchNetUnitPrice.getText());
			data.dept 				= Integer.parseInt(linedept.getText());
			data.adjustmentPrecision= Integer.parseInt(lineAdjustmentPrecision.getText());
			data.unitAdjustment 	= Integer.parseInt(lineunitAdjustment.getText());
			data.quantityType 		= Integer.parseInt(linequantityType.getText());
			data.quantitySubType 	= Integer.parseInt(linequantitySubType.getText());
			data.quantityPrecision 	= Integer.parseInt(linequantityPrecision.getText());
			data.quantity 			= Integer.parseInt(linequantity.getText());
			data.tlqFlag 			= Integer.parseInt(linetlqFlag.getText());
			data.discountableFlag 	= Integer.parseInt(linediscountableFlag.getText());
			data.rewardCalculation 	= Integer.parseInt(linerewardCalculation.getText());
			data.priority 			= Integer.parseInt(linepriority.getText());

		
		}catch(Exception e){
    		JOptionPane.showMessageDialog(this, "Error converting data " + e.getMessage());
    		return false;
		}
		
		return true;
	}
	
	/**
	 * Handles only the Adjustment button. The engine call runs synchronously on the Swing event
	 * thread, so the panel does not respond until it returns.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if ( e.getSource() == bAdjustment ) {
			
			if ( updatePacket() )
            {
                UEEMulator.UEEGui.doLog("Command ADJUSTMENT -- begin");
                // Only responseFlag from the engine reply is used; ret is then tested against two
                // separate thresholds.
                int ret = UEEMulator.ueEngine.adjustment(data).responseFlag;
                UEEMulator.UEEGui.doLog("Command ADJUSTMENT -- end , return " + ret);

                // Results of 10 or more are shown as errors; the engine's last error text is
                // appended only from UEErrors.UEE_ERROR upward.
                if (ret >= 10){
                    String err = "Adjustment error " + ret;
                    if ( ret >= UEErrors.UEE_ERROR ) err += "," + UEEMulator.ueEngine.getLastError();
                    JOptionPane.showMessageDialog(this, err);
                    UEEMulator.UEEGui.doLog(err, Color.red);
                }
                
                // This test is independent of the one above: a result that is at least 10 but
                // below UEE_ERROR, if any, both raises the error dialog and is journalled.
                if ( ret < UEErrors.UEE_ERROR )
                {
                    // The journal line reads A:(entryId)(itemEntryId)unitAdjustment, quantityX
                    // matchNetUnitPrice; with the defaults it is A:(10)(1)14, 1X 100.
                    UEEMulator.UEEGui.doJournal("A:(" + data.entryId + ")(" + data.itemEntryId +")"+ data.unitAdjustment + ", " + data.quantity + "X " +  data.matchNetUnitPrice, Color.black);                	
                    UEEMulator.UEEGui.refreshDiscounts();           
                }
            }

            return;
		}
	}
	
	/**
	 * Enables or disables the single Adjustment button; the text fields stay editable either way.
	 */
	public void enableButtons(boolean enabled)
	{
		bAdjustment.setEnabled(enabled);
	}
	
}
