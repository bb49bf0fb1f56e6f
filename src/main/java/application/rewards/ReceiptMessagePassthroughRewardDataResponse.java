/*
 * Copies the fields of an inbound ReceiptMessagePassthrough into a reward element tagged
 * RECEIPT_MESSAGE_PASSTHROUGH and exposes them through read-only getters. Apart from the copy
 * there is only a shallow clone and a log string.
 */
package application.rewards;

import communication.messages.inbound.RewardMessages.ReceiptMessagePassthrough;

/**
 * ResponseRewardData wrapper for ReceiptMessagePassthrough.
 * 
 */
public class ReceiptMessagePassthroughRewardDataResponse extends RewardElement {

    private int rewardId;
    private int earnedRewardId;
    private int messageType;
    private int voidFlag;
    private int graphicId;
    private String printBody;
    
    
    /**
     * Constructor for reward data element.
     * 
     * @param src
     */
    public ReceiptMessagePassthroughRewardDataResponse(ReceiptMessagePassthrough src) {
        super(RewardElement.RECEIPT_MESSAGE_PASSTHROUGH);
        rewardId = src.rewardId;
        earnedRewardId = src.earnedRewardId;
        messageType = src.messageType;
        voidFlag = src.voidFlag;
        graphicId = src.graphicId;
        // The same String reference as src is kept; since Strings are immutable, the body cannot
        // change afterwards.
        printBody = src.printBody;
    }

    /**
     * Shallow clone
     * 
     */
    @Override
    public ReceiptMessagePassthroughRewardDataResponse clone() {
        // Object.clone keeps the runtime class, so the cast holds; a null from RewardElement.clone
        // is passed on as null.
        return (ReceiptMessagePassthroughRewardDataResponse) (super.clone());
    }    



    
    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        // The whole print body is appended, so the log line grows with the receipt text, for
        // example "RMP : erId=7,rId=3 " followed by the body.
        return "RMP : erId=" + earnedRewardId + ",rId=" + rewardId + " " + printBody;
    }



    public int getRewardId() {
        return rewardId;
    }

    public int getEarnedRewardId() {
        return earnedRewardId;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getVoidFlag() {
        return voidFlag;
    }

    public int getGraphicId() {
        return graphicId;
    }

    public String getPrintBody() {
        return printBody;
    }
    
    
}
