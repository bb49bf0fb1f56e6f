/*
 * Builds a Swing window with a tabbed set of command panels on the left and, on the right, a
 * vertical split of two journal panes: the running journal above and discount output below. The
 * constructor does all layout at once, so the log and journal fields are set before any public
 * method can be called on the finished object. Log and journal calls are passed straight to the
 * GuiLog and GuiJournal instances. The discount pane is rebuilt from reward lists held by the
 * static UEEMulator.ueEngine, and each RewardElement is printed under a heading colored by its
 * message id, flags and entry id.
 */
package emulator;

import application.rewards.CashierNotificationImmediateRewardDataResponse;
import application.rewards.CashierNotificationRewardDataResponse;
import application.rewards.RewardElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Holds the window and every panel placed in it, so callers reach the log, journal and discount
 * views through this one object.
 */
public class UEEMulatorGui {

  /*****
   * class implementing the main graphical user interface of the Uee Emulator
   *   
   */
  

  public static final Color ncrBlue = new Color( 96, 96, 242 );
  /**
   * Foreground that changeColors gives to plain JLabel children, drawn over the ncrBlue
   * background.
   */
  public static final Color ncrWhite = new Color( 255, 255, 255 );
  /**
   * Used for revoked transactional discounts and for the DISCOUNT_REPLACE heading.
   */
  public static final Color amzPink = new Color( 255, 96, 96 );
  /**
   * Used for transactional discounts that are not revoked.
   */
  public static final Color amzDarkGreen = new Color( 0, 128, 0 );
 
  Font ncrFont =  new Font("Arial", Font.PLAIN, 14); 
  
  /**
   * Target of doLog and of the bad-type message in discountJournal; stays null until
   * createMainPanel assigns it.
   */
  private GuiLog guiLog = null;
  private GuiJournal guiJournal = null;
  /**
   * Lower pane of the journal split, cleared and refilled as a whole by refreshDiscounts and
   * showItemInquiryDiscounts.
   */
  private GuiJournal  guiDiscounts = null;


  /**
   * Each command panel is held in a field as well as being added to its tab's grid.
   */
  private GuiCmdBeginTransaction guiBeginTransaction;
  private GuiCmdEndTransaction guiEndTransaction;
  private GuiCmdMemberId guiMemberId;
  private GuiCmdItemEntry guiItemEntry;
  private GuiCmdAdjustment guiAdjustment;
  private GuiCmdItemQuantity guiItemQuantity;
  private GuiCmdItemPoints guiItemPoints;
  private GuiCmdTotal guiTotal;
  private GuiCmdTenderEntry guiTenderEntry; 
  private GuiCmdSuspendTransaction guiSuspendTransaction;
  private GuiCmdResumeTransaction guiResumeTransaction;
  private GuiCmdItemSV guiItemSV;
  private GuiCmdTriggerCode guiTriggerCode;
  private GuiCmdCancelOperation guiCancelOperation;
  private GuiRecovery guiRecovery;
  
  /**
   * Closing this window ends the JVM, because of EXIT_ON_CLOSE.
   */
  private JFrame frame;
  

  
  /**
   * The whole layout is built and made visible here, so constructing the object shows the window.
   */
  public UEEMulatorGui() {
    createMainPanel();
  }  
 
  //*************************************************************************
  public void doLog(String line, Color color){
    guiLog.doLog(line,color);
  }  
  public void doLog(String line){
    // Color.black is the default color for messages logged without one.
    guiLog.doLog(line,Color.black);
  }    
  /**
   * Same forwarding as doLog, but to the log panel's doLogAWT.
   */
  public void doLogAWT(String line, Color color){
    guiLog.doLogAWT(line,color);
  } 
  //==================================================================
  public void doJournal(String line, Color color){
    guiJournal.doJournal(line, color);
  } 
  /**
   * Clearing also removes the heading, so the same padded text written at startup is put back in
   * blue to keep the pane labelled.
   */
  public void clearJournal(){
    guiJournal.clearJournal();
    guiJournal.doJournal("           journal            ",Color.blue);
  }   
  /**
   * Same pattern as clearJournal, applied to the discount pane.
   */
  public void clearDiscounts(){
    guiDiscounts.clearJournal();
    guiDiscounts.doJournal("           discounts          ",Color.blue);
  }   
    //==================================================================
  public void refreshDiscounts(){
    // Clears first, so repeated refreshes do not stack output. Four engine lists are then printed
    // in a fixed order: full, last, compacted full, compacted last. Each list sits under a magenta
    // banner, and a blank line separates one list from the next.
    clearDiscounts();
    guiDiscounts.doJournal("-------- FULL --------",Color.magenta);
    discountJournal(UEEMulator.ueEngine.getRewards());
    guiDiscounts.doJournal("",Color.black);
    guiDiscounts.doJournal("-------- LAST --------",Color.magenta);
    discountJournal(UEEMulator.ueEngine.getRewardsLast());
    guiDiscounts.doJournal("",Color.black);
    guiDiscounts.doJournal("--- COMPACTED FULL ---",Color.magenta);
    discountJournal(UEEMulator.ueEngine.getRewardsCompacted());
    guiDiscounts.doJournal("",Color.black);
    guiDiscounts.doJournal("--- COMPACTED LAST ---",Color.magenta);
    discountJournal(UEEMulator.ueEngine.getRewardsCompactedLast());    
  }   
  //==================================================================
  public void showItemInquiryDiscounts(List<RewardElement>dsc){
    // Replaces whatever the discount pane showed with one list supplied by the caller instead of
    // the engine's lists.
    clearDiscounts();
    guiDiscounts.doJournal("-ITEM INQUIRY DISCOUNTS-",Color.magenta);
    discountJournal(dsc);
    
  }   
  //==================================================================
  private void discountJournal(List<RewardElement>dsc){
    // Walks the list in order and writes a heading plus the element's toString for each entry. The
    // list must not be null; an empty list writes nothing.
    for( int i=0; i< dsc.size(); i++){
      RewardElement reply = dsc.get(i);
      // Any message id not matched falls to default, which writes to the log tab instead, so that
      // element leaves nothing in the discount pane.
      switch(reply.getUeaMessageId()){
        case RewardElement.DISCOUNT:
          guiDiscounts.doJournal("DISCOUNT",Color.blue);
          // Color encodes two conditions. Revoked and transactional gives amzPink, revoked alone
          // gives red, transactional alone gives amzDarkGreen, and neither gives black. Example:
          // with UFL_REVOKED set and entry id EID_TRANSACTIONAL, the color is first set to red and
          // then overwritten with amzPink.
          Color rewardColor = Color.black;
          // A bitwise mask test, so other flag bits set alongside UFL_REVOKED do not change the
          // outcome.
          if((reply.getUeaFlags() & RewardElement.UFL_REVOKED) != 0){
            rewardColor = Color.red;
            if(reply.getUeaEntryId() == RewardElement.EID_TRANSACTIONAL){
              rewardColor = amzPink;
            }

          }else{
            if(reply.getUeaEntryId() == RewardElement.EID_TRANSACTIONAL){
              rewardColor = amzDarkGreen;
            }
          }
          guiDiscounts.doJournal(""+reply,rewardColor);
        break;
          
          
        case RewardElement.RECEIPT_MESSAGE_PASSTHROUGH:
          guiDiscounts.doJournal("RECEIPT_MESSAGE_PASSTHROUGH",Color.blue);
          guiDiscounts.doJournal(""+reply,Color.black);
        break;
        case RewardElement.RECEIPT_MESSAGE:
          guiDiscounts.doJournal("RECEIPT_MESSAGE",Color.blue);
          guiDiscounts.doJournal(""+reply,Color.black);
        break;
        case RewardElement.FRANKING:
          guiDiscounts.doJournal("FRANKING",Color.blue);
          guiDiscounts.doJournal(""+reply,Color.black);
        break;
        case RewardElement.CASHIER_NOTIFICATION:
          guiDiscounts.doJournal("CASHIER_NOTIFICATION",Color.lightGray);
          guiDiscounts.doJournal(""+reply,Color.black); 
          // The cast needs every element with this message id to be a
          // CashierNotificationRewardDataResponse. Any other class throws ClassCastException and
          // stops the loop, so later elements are not printed.
          CashierNotificationRewardDataResponse cn = (CashierNotificationRewardDataResponse)reply;
          // Each display line is indented three spaces and shown in green under the element's own
          // line; a count of zero prints none.
          for( int j=0; j < cn.getDisplayLinesCount(); j++){
            guiDiscounts.doJournal("   "+cn.getDisplayLine(j),Color.green);
          }
        break;
        case RewardElement.CASHIER_NOTIFICATION_IMMEDIATE:
          guiDiscounts.doJournal("CASHIER_NOTIFICATION_IMMEDIATE",Color.lightGray);
          guiDiscounts.doJournal(""+reply,Color.black); 
          // Same cast rule as the plain cashier notification, for the immediate variant.
          CashierNotificationImmediateRewardDataResponse cni = (CashierNotificationImmediateRewardDataResponse)reply;
          for( int j=0; j < cni.getDisplayLinesCount(); j++){
              guiDiscounts.doJournal("   "+cni.getDisplayLine(j),Color.green);
          }
        break;
        case RewardElement.DISCOUNT_REPLACE:
          guiDiscounts.doJournal("DISCOUNT_REPLACE",amzPink);
          guiDiscounts.doJournal(""+reply,Color.black);
        break;
          
        case RewardElement.EARNED_REWARD_REVOKE:
          guiDiscounts.doJournal("EARNED_REWARD_REVOKE",Color.red);
          guiDiscounts.doJournal(""+reply,Color.black); 
        break;    
        case RewardElement.REWARD_REVOKE:
          guiDiscounts.doJournal("REWARD_REVOKE",Color.red);
          guiDiscounts.doJournal(""+reply,Color.black); 
        break;    
        case RewardElement.POINTS:
          guiDiscounts.doJournal("POINTS",Color.blue);
          guiDiscounts.doJournal(""+reply,Color.black); 
        break;
        case RewardElement.STORED_VALUE:
          guiDiscounts.doJournal("STORED_VALUE",Color.blue);
          guiDiscounts.doJournal(""+reply,Color.black); 
        break;
        case RewardElement.POINTS_SUMMARY:
          guiDiscounts.doJournal("POINTS_SUMMARY",Color.blue);
          guiDiscounts.doJournal(""+reply,Color.black); 
        break;
          
          
        default:
          guiLog.doLog("Emulator : Bad discount type", Color.red);
        break;
      }
      
    }
    
  }
  //==================================================================
  /**
   * sets the panel background and makes its direct labels white
   */  
  private void changeColors(JPanel pane){
    pane.setBackground(ncrBlue);
    // Only direct children are scanned; labels inside nested panels keep their colors.
    Component[] cmp = pane.getComponents();
    for(int i=0; i< cmp.length; i++) {
      // Exact class comparison, so subclasses of JLabel keep their own foreground.
      if (cmp[i].getClass().equals(JLabel.class)) {
        ((JLabel)cmp[i]).setForeground(ncrWhite);
      }
      if (cmp[i].getClass().equals(JTextField.class)) {
      }      
    } 
  }

  /**
   * creates main panel of Uee emulator GUI
   */
  private void createMainPanel() {
    // One-pixel gap around every cell; it is set once here and carried by the shared constraints.
    Insets spacing = new Insets(1, 1, 1, 1);
    
//**=====================================================================
    
    JTabbedPane tabbedPane = new JTabbedPane();
    //----------------------------------------------------------------------

    
    GridBagConstraints constraints;
    //----------------------------------------------------------------------
    JPanel transactionPane = new JPanel(new GridBagLayout());
      // One GridBagConstraints object is reused for every panel, and later placements only change
      // gridx and gridy. Fill, insets and weights set here carry over to every later pane. Reuse
      // works because GridBagLayout keeps a copy of the constraints each time a component is
      // added.
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.insets = spacing;
      // Weights of 1.0 on every cell share extra space evenly across columns and rows when the
      // pane grows.
      constraints.weightx = 1.0; 
      constraints.weighty = 1.0; 
      guiBeginTransaction = new GuiCmdBeginTransaction();
      constraints.gridx = 0;
      constraints.gridy = 0;
      // The command panel and its direct labels are recolored before the panel is placed in the
      // grid.
      changeColors(guiBeginTransaction);
      transactionPane.add(guiBeginTransaction, constraints); 
      guiEndTransaction   = new GuiCmdEndTransaction();
      constraints.gridx = 1;
      constraints.gridy = 0;
      changeColors(guiEndTransaction);
      transactionPane.add(guiEndTransaction, constraints);   
      transactionPane.setBackground(ncrBlue);
      tabbedPane.addTab("Transaction", transactionPane);  
      
      // Second row of the transaction grid, under the begin and end panels.
      guiSuspendTransaction = new GuiCmdSuspendTransaction();
      constraints.gridx = 0;
      constraints.gridy = 1;
      changeColors(guiSuspendTransaction);
      transactionPane.add(guiSuspendTransaction, constraints); 
      transactionPane.setBackground(ncrBlue);
      tabbedPane.addTab("Transaction", transactionPane);
      guiResumeTransaction = new GuiCmdResumeTransaction();
      constraints.gridx = 1;
      constraints.gridy = 1;
      changeColors(guiResumeTransaction);
      transactionPane.add(guiResumeTransaction, constraints);
      transactionPane.setBackground(ncrBlue);
      tabbedPane.addTab("Transaction", transactionPane);
      
      
    //----------------------------------------------------------------------
    JPanel idPane = new JPanel(new GridBagLayout());
      // The only cell in this tab, at 0,0; fill, insets and weights still hold from the
      // transaction pane.
      guiMemberId = new GuiCmdMemberId();
      constraints.gridx = 0;
      constraints.gridy = 0;
      changeColors(guiMemberId);
      idPane.add(guiMemberId, constraints);       
      idPane.setBackground(ncrBlue);
      tabbedPane.addTab("Member Id", idPane);      
      
      
    //----------------------------------------------------------------------
    JPanel itemsPane =new JPanel(new GridBagLayout());
                                                          // These repeat values the shared constraints already
                                                          // hold, so they reset nothing that was changed
                                                          // earlier.
                                                          constraints.gridwidth = 1;
                                                          constraints.gridheight = 1;
                                                          constraints.weightx = 1.0; 
                                                          constraints.weighty = 1.0; 
        // Two-by-two grid: item entry and adjustment on row 0, quantity and points on row 1.
        guiItemEntry = new GuiCmdItemEntry();
        constraints.gridx = 0;
        constraints.gridy = 0;
        changeColors(guiItemEntry);
        itemsPane.add(guiItemEntry, constraints);                                                 
        guiAdjustment = new GuiCmdAdjustment();
        constraints.gridx = 1;
        constraints.gridy = 0;
        changeColors(guiAdjustment);
        itemsPane.add(guiAdjustment, constraints);      
        guiItemQuantity = new GuiCmdItemQuantity();
        constraints.gridx = 0;
        constraints.gridy = 1;
        changeColors(guiItemQuantity);
        itemsPane.add(guiItemQuantity, constraints); 
        guiItemPoints = new GuiCmdItemPoints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        changeColors(guiItemPoints);
        itemsPane.add(guiItemPoints, constraints); 
      itemsPane.setBackground(ncrBlue);
      tabbedPane.addTab("Items", itemsPane);
    //----------------------------------------------------------------------
    JPanel itemsAuxPane =new JPanel(new GridBagLayout());
                                                          constraints.gridwidth = 1;
                                                          constraints.gridheight = 1;
                                                          constraints.weightx = 1.0; 
                                                          constraints.weighty = 1.0; 
        // Same two-by-two layout: trigger code and stored value on row 0, cancel and recovery on
        // row 1.
        guiTriggerCode = new GuiCmdTriggerCode();
        constraints.gridx = 0;
        constraints.gridy = 0;
        changeColors(guiTriggerCode);
        itemsAuxPane.add(guiTriggerCode, constraints);
        guiItemSV = new GuiCmdItemSV();
        constraints.gridx = 1;
        constraints.gridy = 0;
        changeColors(guiItemSV);
        itemsAuxPane.add(guiItemSV, constraints); 
        guiCancelOperation = new GuiCmdCancelOperation();
        constraints.gridx = 0;
        constraints.gridy = 1;
        changeColors(guiCancelOperation);
        itemsAuxPane.add(guiCancelOperation, constraints);          
        guiRecovery = new GuiRecovery();        
        constraints.gridx = 1;
        constraints.gridy = 1;
        changeColors(guiRecovery);
        itemsAuxPane.add(guiRecovery, constraints);        
      itemsAuxPane.setBackground(ncrBlue);
      tabbedPane.addTab("ItemsAux", itemsAuxPane); 
      
    //----------------------------------------------------------------------
    JPanel totalPane =new JPanel(new GridBagLayout());
                                                          constraints.gridwidth = 1;
                                                          constraints.gridheight = 1;
                                                          constraints.weightx = 1.0; 
                                                          constraints.weighty = 1.0; 
        // Total and tender entry side by side on a single row.
        guiTotal = new GuiCmdTotal();
        constraints.gridx = 0;
        constraints.gridy = 0;
        changeColors(guiTotal);
        totalPane.add(guiTotal, constraints);      
        guiTenderEntry = new GuiCmdTenderEntry();
        constraints.gridx = 1;
        constraints.gridy = 0;
        changeColors(guiTenderEntry);
        totalPane.add(guiTenderEntry, constraints);
      totalPane.setBackground(ncrBlue);
      tabbedPane.addTab("Total", totalPane);
      
      
    //----------------------------------------------------------------------
    guiLog = new GuiLog();
    tabbedPane.addTab("Log", guiLog);
    
    
    
    //----------------------------------------------------------------------    
    guiJournal  = new GuiJournal();
    guiDiscounts = new GuiJournal();
    // Resize weight 0.5 gives the journal and discount panes equal shares of any change in height.
    JSplitPane journalPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, guiJournal, guiDiscounts);
      journalPanel.setResizeWeight(0.5);
      journalPanel.setDividerSize(6);
    
    JSplitPane mainPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabbedPane, journalPanel);
      // Resize weight 0.25 gives the tabs a quarter of extra width and the journals three
      // quarters. Example: widening the window by 400 pixels adds 100 to the tabs and 300 to the
      // journals.
      mainPanel.setResizeWeight(0.25);
      mainPanel.setDividerSize(6);
      
      
    // The startup headings use the same padded text that clearJournal and clearDiscounts write
    // back.
    guiJournal.doJournalAWT("           journal            ",Color.blue);
    guiDiscounts.doJournalAWT("           discounts          ",Color.blue);
    // A minimum width of 220 stops the horizontal split from squeezing either journal narrower;
    // zero height leaves vertical sizing to the vertical split.
    guiJournal.setMinimumSize(new Dimension(220, 0));
    guiDiscounts.setMinimumSize(new Dimension(220, 0));
    frame = new JFrame("NCR UEEngine POS Emulator R.2.032.092");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(mainPanel);    
    // pack sizes the frame from its contents' preferred sizes. That packed size then becomes the
    // minimum, so the window cannot be shrunk below it.
    frame.pack();
    frame.setMinimumSize(frame.getSize());
    // Shown last, once all content and sizes are in place.
    frame.setVisible(true);
 

 
  }
  
}
