/*
 * Copies the fields of an inbound Franking message into a reward element tagged FRANKING and
 * exposes them through read-only getters. Beyond the copy there is only a shallow clone and a log
 * string.
 */
package application.rewards;

import communication.messages.inbound.RewardMessages.Franking;

/**
 * ResponseRewardData wrapper for Franking.
 * 
 */
public class FrankingRewardDataResponse extends RewardElement {

    private int rewardId;
    private int earnedRewardId;
    private int command;
    private int open;
    private int managerOverride;
    private int frankFlag;
    private String frankingText;

    
    
    /**
     * Constructor for reward data element.
     * 
     * @param src
     */
    public FrankingRewardDataResponse(Franking src) {
        super(RewardElement.FRANKING);
        rewardId = src.rewardId;
        earnedRewardId = src.earnedRewardId;
        command = src.command;
        open = src.open;
        managerOverride = src.managerOverride;
        frankFlag = src.frankFlag;
        // The same String reference as src is kept. Strings are immutable, so later use of src
        // cannot change this text.
        frankingText = src.frankingText;
    }

    /**
     * Shallow clone
     * 
     */
    @Override
    public FrankingRewardDataResponse clone() {
        // Object.clone keeps the runtime class, so this cast holds; if RewardElement.clone returns
        // null, null is returned.
        return (FrankingRewardDataResponse) (super.clone());
    }    

    
    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        // Gives, for example, "F   :erId=7,rId=3 " followed by the franking text, and a null text
        // prints as "null".
        return "F   :erId=" + earnedRewardId + ",rId=" + rewardId + " " + frankingText;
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

    public int getOpen() {
        return open;
    }

    public int getManagerOverride() {
        return managerOverride;
    }

    public int getFrankFlag() {
        return frankFlag;
    }

    public String getFrankingText() {
        return frankingText;
    }
        
}
