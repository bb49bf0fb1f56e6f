package application.rewards;

import communication.messages.inbound.RewardMessages.EarnedRewardRevoke;

/**
 * ResponseRewardData wrapper for EarnedRewardRevoke.
 * 
 */
public class EarnedRewardRevokeRewardDataResponse extends RewardElement {

	private int earnedRewardId;

    /**
     * Constructor for reward data element.
     * 
     * @param src
     */
    public EarnedRewardRevokeRewardDataResponse(EarnedRewardRevoke src) {
        super(RewardElement.EARNED_REWARD_REVOKE);
        // Only the earned-reward id is kept; entry id and flags keep the defaults from
        // RewardElement.
        earnedRewardId = src.earnedRewardId;
    }

    /**
     * Shallow clone
     * 
     */
    @Override
    public EarnedRewardRevokeRewardDataResponse clone() {
        return (EarnedRewardRevokeRewardDataResponse) (super.clone());
    }    

    
    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        // The four-character tag before the colon keeps log lines aligned with the other reward
        // elements.
        return "ERE : erId=" + earnedRewardId;
    }

	public int getEarnedRewardId() {
		return earnedRewardId;
	}

}
