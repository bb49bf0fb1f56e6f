/*
 * Copies the fields of an inbound CashierNotification into a reward element tagged
 * CASHIER_NOTIFICATION and exposes them through read-only getters, including indexed access to its
 * display lines. The immediate variant subclasses it and only changes the message id after this
 * constructor has run.
 */
package application.rewards;

import communication.messages.inbound.RewardMessages.CashierNotification;
import communication.messages.inbound.RewardMessages.LocalizedString;

import java.util.ArrayList;
import java.util.List;

/**
 * ResponseRewardData wrapper for CashierNotification.
 *
 */
public class CashierNotificationRewardDataResponse extends RewardElement {

    private int rewardId;
    private int earnedRewardId;
    private int command;
    private int beep;
    private int duration;
    private ArrayList<LocalizedString> displayLines;


    /**
     * Constructor for reward data element.
     *
     * @param src
     */
    public CashierNotificationRewardDataResponse(CashierNotification src) {
        super(RewardElement.CASHIER_NOTIFICATION);
        rewardId = src.rewardId;
        earnedRewardId = src.earnedRewardId;
        command = src.command;
        beep = src.beep;
        duration = src.duration;
        // The list reference is stored as is, so this wrapper and src share one list, and a clone
        // made by clone() shares it too because Object.clone copies fields shallowly.
        displayLines = src.displayLines;
    }



    /**
     * Shallow clone
     *
     */
    @Override
    public CashierNotificationRewardDataResponse clone() {
        return (CashierNotificationRewardDataResponse) (super.clone());
    }


    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        // Only the two ids go into the log tag, for example "CN  : erId=7,rId=3".
        return "CN  : erId=" + earnedRewardId + ",rId=" + rewardId;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getEarnedRewardId() {
        return earnedRewardId;
    }

    public int getCommand() {
        return command;
    }

    public int getBeep() {
        return beep;
    }

    public int getDuration() {
        return duration;
    }

    public LocalizedString getDisplayLine(int index) {
        // Indexes straight into the shared list, so an index outside 0 to getDisplayLinesCount()-1
        // throws IndexOutOfBoundsException.
        return displayLines.get(index);
    }

    public int getDisplayLinesCount() {
        return displayLines.size();
    }

    public List<LocalizedString> getDisplayLines() {
        return displayLines;
    }
    
    
}
