/*
 * Swing panel for starting a transaction on the engine. It lays out one labelled field per
 * BeginTransactionData member, prefilled from Config properties under the beginTransaction.
 * prefix, so Config.init must run before it is built. The button copies the fields into the shared
 * data object and calls UEEMulator.ueEngine.beginTransaction. On a non-error result the journal is
 * cleared and restarted with the new transaction id.
 */
package emulator;

import application.transaction.BeginTransactionData;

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

public class GuiCmdBeginTransaction extends JPanel implements ActionListener
{

    private static final long serialVersionUID = 1L;

    private Insets 		spacing = new Insets(3, 3, 3, 3);

    private JTextField	lineTransactionMode;
    private JTextField	lineStartDate;
    private JTextField	lineStartTime;
    private JTextField	lineFuelFlag;
    private JTextField	linePosOperatorNumber;
    private JTextField	lineOperatorLanguageOverride;
    private JTextField	lineTermId;
    private JTextField	lineTransId;
	
    private JButton bBeginTransaction;

    /**
     * Reused across presses; updatePacket overwrites it in place before each call.
     */
    private BeginTransactionData data = new BeginTransactionData();

    public GuiCmdBeginTransaction()
    {
        JLabel jl;

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        Border etchedBdr = BorderFactory.createEtchedBorder();
        Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Begin Transaction");
        setBorder(titledBdr);
        gc.fill = GridBagConstraints.HORIZONTAL;

        gc.gridx = 0;
        // Rows are numbered from 1 because gridy is incremented before each label; the eight field
        // rows take rows 1 to 8 and the button takes row 9.
        gc.gridy = 0;
        gc.insets = spacing;
        gc.gridwidth = 1;
        gc.gridheight = 1;

        gc.weightx = 1;
        gc.weighty = 1;

        jl = new JLabel("TransactionMode");
        gc.gridx = 0;
        gc.gridy++;
        add(jl, gc);
        lineTransactionMode = new JTextField(10);
        gc.gridx = 1;
        // The tooltips only describe the accepted codes; nothing checks that the entered value is
        // one of them.
        lineTransactionMode.setToolTipText("<html>0 = Normal<br>1 = Training<br>2 = NonSales<br>"
                + "3 = Alt ID Processing<br>4 = Deferred Sales Transaction<br>5 = Deferred Sales Completion");
        add(lineTransactionMode, gc);

        jl = new JLabel("StartDate");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        lineStartDate = new JTextField(10);
        gc.gridx = 1;
        // The field is passed on as raw text, so nothing enforces the MMDDYY layout, for example
        // 010101.
        lineStartDate.setToolTipText("<html>Format <b>MM</b>DDYY");
        add(lineStartDate, gc);

        jl = new JLabel("StartTime");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        lineStartTime = new JTextField(10);
        lineStartTime.setToolTipText("Format HHMMSS");
        gc.gridx = 1;
        add(lineStartTime, gc);

        jl = new JLabel("FuelFlag");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        lineFuelFlag = new JTextField(10);
        lineFuelFlag.setToolTipText("<html>0 = Non-Fuel Transaction<br>1 = Fuel Pump Transaction<br>2 = Fuel Pump Linked Transaction<br>3 = Fuel POS Transaction");
        gc.gridx = 1;
        add(lineFuelFlag, gc);

        jl = new JLabel("PosOperatorNumber");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        linePosOperatorNumber = new JTextField(10);
        gc.gridx = 1;
        add(linePosOperatorNumber, gc);

        jl = new JLabel("Op.Lang.Override");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        lineOperatorLanguageOverride = new JTextField(10);
        gc.gridx = 1;
        add(lineOperatorLanguageOverride, gc);

        jl = new JLabel("TermId");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        lineTermId = new JTextField(10);
        gc.gridx = 1;
        add(lineTermId, gc);

        jl = new JLabel("TransId");
        gc.gridy++;
        gc.gridx = 0;
        add(jl, gc);
        lineTransId = new JTextField(10);
        gc.gridx = 1;
        add(lineTransId, gc);

        bBeginTransaction = new JButton("Begin Transaction");
        bBeginTransaction.addActionListener(this);
        gc.gridy++;
        gc.gridx = 0;
        gc.gridwidth = 3;
        add(bBeginTransaction, gc);

        enableButtons(true);
        // Config.getProp must already be non-null here, otherwise setFromDefault throws.
        setFromDefault();
    }

    /**
     * Defaults apply only when a key is missing: time and date 010101, transId 00000001, operator
     * 1, language 00, termId 00001111, and 0 for both fuel flag and mode.
     */
    private void setFromDefault()
    {
        lineStartTime.setText(Config.getProp().getProperty("beginTransaction.startTime", "010101"));
        lineStartDate.setText(Config.getProp().getProperty("beginTransaction.startDate", "010101"));
        lineTransId.setText(Config.getProp().getProperty("beginTransaction.transId", "00000001"));
        linePosOperatorNumber.setText(Config.getProp().getProperty("beginTransaction.operatorNumber", "1"));
        lineOperatorLanguageOverride.setText(Config.getProp().getProperty("beginTransaction.operatorLanguageOverride", "00"));
        lineTermId.setText(Config.getProp().getProperty("beginTransaction.termId", "00001111"));
        lineFuelFlag.setText(Config.getProp().getProperty("beginTransaction.fuelFlag", "0"));
        lineTransactionMode.setText(Config.getProp().getProperty("beginTransaction.transactionMode", "0"));
    }

    /**
     * Only fuelFlag, posOperatorNumber and transactionMode are parsed; the other five fields go
     * through unchanged, so empty or misformatted text is sent as is. A parse failure shows a
     * dialog and returns false, leaving data partly updated.
     */
    private boolean updatePacket()
    {
        try{

            data.fuelFlag = Integer.parseInt(lineFuelFlag.getText());
            data.operatorLanguageOverride = lineOperatorLanguageOverride.getText();
            // Parsed as long, so operator numbers beyond the int range are accepted.
            data.posOperatorNumber = Long.parseLong(linePosOperatorNumber.getText());
            data.startDate = lineStartDate.getText();
            data.startTime = lineStartTime.getText();
            data.termId = lineTermId.getText();
            data.transactionMode = Integer.parseInt(lineTransactionMode.getText());
            data.transId = lineTransId.getText();

        }catch(Exception e){
            JOptionPane.showMessageDialog(this, "Error converting data " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Runs the engine call synchronously on the Swing event thread, then reports the response
     * flag.
     */
    public void actionPerformed(ActionEvent e)
    {
        if ( e.getSource() == bBeginTransaction ) {

            if ( updatePacket() ) {
                UEEMulator.UEEGui.doLog("Command BEGIN TRANSACTION -- begin");
                int ret = UEEMulator.ueEngine.beginTransaction(data).responseFlag;
                UEEMulator.UEEGui.doLog("Command BEGIN TRANSACTION -- end , return " + ret);
                // Unlike the adjustment panel, any non-zero result counts as an error here; the
                // engine's last error text is appended only from UEErrors.UEE_ERROR upward.
                if (ret != 0){
                    String err = "Begin Transaction error " + ret;
                    if ( ret >= UEErrors.UEE_ERROR ) err += "," + UEEMulator.ueEngine.getLastError();
                    JOptionPane.showMessageDialog(this, err);
                    UEEMulator.UEEGui.doLog(err, Color.red);
                }

                // Any result below UEE_ERROR, including a non-zero one that just raised the
                // dialog, still clears the journal and restarts it with the transaction id, for
                // example >Begin transaction 00000001.
                if ( ret < UEErrors.UEE_ERROR )
                {
                    UEEMulator.UEEGui.clearJournal();
                    UEEMulator.UEEGui.doJournal(">Begin transaction " + data.transId, Color.black);
                    UEEMulator.UEEGui.refreshDiscounts();
                }
            }

            return;
        }
    }

    /**
     * Toggles only the Begin Transaction button; the fields stay editable.
     */
    public void enableButtons(boolean enabled)
    {
        bBeginTransaction.setEnabled(enabled);
    }

}
