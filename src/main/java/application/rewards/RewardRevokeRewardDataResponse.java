package application.rewards;

import communication.messages.inbound.RewardMessages.RewardRevoke;

/**
 * Represents a REWARD_REVOKE Rewards.
 * 
 * This object supports a constructor from a InboundMessage
 * object that has a tag of REWARD_REVOKE
 */
public class RewardRevokeRewardDataResponse extends RewardElement {
	
	/**
	 * Constructor of a RewardRevokeRewardDataResponse.
	 * 
	 * @param src source object RewardRevoke
	 */
	public RewardRevokeRewardDataResponse (RewardRevoke src) {
		super(RewardElement.REWARD_REVOKE);
		
		// Only the reward id is kept. addRewardRevokeToCompactedArrays matches it against
		// DiscountRewardDataResponse.getRewardId().
		this.rewardId = src.rewardId;
	}

	/**
	 * Create a copy of this object.  This is only ever shallow-copied!
	 * 
	 * @return Object to pass back to the caller
	 */
	public RewardRevokeRewardDataResponse clone() {
		// The int field declared here is copied by value.
		return (RewardRevokeRewardDataResponse)super.clone();
	}
	
	/**
	 * Format this class as a string.  A compacted line is returned.
	 * 
	 * @return The string representing this class
	 */
	public String toString() {
		return "RR  : rId="+rewardId;
	}

	/**
	 * Returns the Impulse reward id.
	 * 
	 * @return reward id
	 */
	public int getRewardId() {
		return rewardId;
	}

	/** Impulse reward id		*/
	private int rewardId;
}
