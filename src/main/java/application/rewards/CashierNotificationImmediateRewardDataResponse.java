/*
 * Wraps an inbound CashierNotificationImmediate by reusing the parent's CashierNotification field
 * copy, then relabels the element with the immediate message id so consumers can tell the two
 * kinds apart.
 */
package application.rewards;

import communication.messages.inbound.RewardMessages.CashierNotificationImmediate;

/**
 * ResponseRewardData wrapper for CashierNotificationImmediate.
 * 
 */
public class CashierNotificationImmediateRewardDataResponse extends CashierNotificationRewardDataResponse {
    
    /**
     * Constructor for reward data element.
     * 
     * @param src
     */
    public CashierNotificationImmediateRewardDataResponse(CashierNotificationImmediate src) {
        super(src);
        // Must come after super(src): the parent constructor stores CASHIER_NOTIFICATION (65), and
        // this line replaces it with 66.
        ueaMessageId = RewardElement.CASHIER_NOTIFICATION_IMMEDIATE;
    }

    

    /**
     * Shallow clone
     * 
     */
    @Override
    public CashierNotificationImmediateRewardDataResponse clone() {
        // Object.clone keeps the runtime class, so this cast holds; a null from
        // RewardElement.clone passes through as null.
        return (CashierNotificationImmediateRewardDataResponse) (super.clone());
    }    
}
