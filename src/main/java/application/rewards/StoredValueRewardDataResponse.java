package application.rewards;

import communication.messages.inbound.RewardMessages.StoredValueElement;

/**
 * Represents a STORED_VALUE Rewards.
 * 
 * This object supports a constructor from a InboundMessage
 * object that has a tag of STORED_VALUE
 */
public class StoredValueRewardDataResponse extends RewardElement {
	
	/**
	 * Constructor of a StoredValueRewardDataResponse.
	 * 
	 * @param src source object StoredValueElement
	 */
	public StoredValueRewardDataResponse (StoredValueElement src) {
		// receiveWithRewards builds one of these per embedded stored-value entry.
		super(RewardElement.STORED_VALUE);
		
		this.itemEntryId = src.itemEntryId;
		// The source field is a per-unit price; it is kept as a long, in cents.
		this.matchNetPrice = src.matchNetUnitPrice;
		this.itemQuantity = src.itemQuantity;
		this.programId = src.programId;
		// Despite its name this is the value in cents. The item count is itemQuantity.
		this.quantity = src.quantity;
		// The string reference is copied, so this object and the source message share it.
		this.expiration = src.expiration;
	}

	/**
	 * Create a copy of this object.  This is only ever shallow-copied!
	 * 
	 * @return Object to pass back to the caller
	 */
	public StoredValueRewardDataResponse clone() {
		// The copy shares the expiration string with the original. The numeric fields are copied
		// by value.
		return (StoredValueRewardDataResponse)super.clone();
	}
	
	/**
	 * Format this class as a string.  A compacted line is returned.
	 * 
	 * @return The string representing this class
	 */
	public String toString() {
		// Price and expiration are left out of this line.
		return "SV  : eId="+itemEntryId+",qty="+quantity+",itmQty="+itemQuantity+",progId="+programId;
	}

	/**
	 * Returns the PosItemEntry identification.
	 * 
	 * @return entry id
	 */
	public int getItemEntryId() {
		return itemEntryId;
	}

	/**
	 * Returns the match net price in cents.
	 * 
	 * @return match net price
	 */
	public long getMatchNetPrice() {
		return matchNetPrice;
	}
	
	/**
	 * Returns the item redeemed quantity
	 * 
	 * @return item redeemed quantity
	 */
	public int getItemQuantity() {
		return itemQuantity;
	}

	/**
	 * Returns the program Id (promotionId)
	 * 
	 * @return program Id
	 */
	public int getProgramId() {
		return programId;
	}

	/**
	 * Returns the value in cents.
	 * 
	 * @return value
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * Returns the expiration of the source coupon.
	 * 
	 * @return expiration
	 */
	public String getExpiration() {
		return expiration;
	}

	/** PosItemEntry identification		*/
	private int itemEntryId;
	/** match net unit price, in cents	*/
	private long matchNetPrice;
	/** item Quantity					*/
	private int itemQuantity;
	/** program Id						*/
	private int programId;
	/** value in cents					*/
	private int quantity;
	/** source coupon expiration		*/
	private String expiration;
}
