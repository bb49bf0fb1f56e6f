package application.rewards;

import communication.messages.inbound.RewardMessages.PointsElement;

/**
 * ResponseRewardData wrapper for PointsElement.
 * 
 */
public class PointsRewardDataResponse extends RewardElement {

	private int itemEntryId;
	private long matchNetPrice; // Match net price at engine precision.
	private int itemQuantity;
    private int programId;
    private int quantity;
    
    /**
     * Unlike the discount wrappers, no PriceConverter is applied and no precision is carried, so
     * any scaling of matchNetPrice is left to the caller.
     */
    public PointsRewardDataResponse(PointsElement src) {
        super(RewardElement.POINTS);
        itemEntryId = src.itemEntryId;
        matchNetPrice = src.matchNetUnitPrice;
        itemQuantity = src.itemQuantity;
        programId = src.programId;
        // quantity and itemQuantity are separate source fields, and both are kept unchanged.
        quantity = src.quantity;


    }


    /**
     * Shallow clone
     * 
     */
    @Override
    public PointsRewardDataResponse clone() {
        return (PointsRewardDataResponse) (super.clone());
    }    
    

    
    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        return "P   : eId=" + itemEntryId
            + ",qty=" + quantity
            + ",itmQty=" + itemQuantity
            + ",progId=" + programId;
    }


	public int getItemEntryId() {
		return itemEntryId;
	}


	public long getMatchNetPrice() {
		return matchNetPrice;
	}


	public int getItemQuantity() {
		return itemQuantity;
	}


	public int getProgramId() {
		return programId;
	}


	public int getQuantity() {
		return quantity;
	}
}
