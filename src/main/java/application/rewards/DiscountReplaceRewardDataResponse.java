/*
 * Holds a discount replacement taken from an inbound DiscountReplaceElement. Each amount is passed
 * through PriceConverter.convertPriceFromEngine with its own precision, and the raw precisions are
 * kept beside the results. DiscountRewardDataResponse.applyReplace later reads the flex flag and
 * the three converted amounts from it to overwrite an existing discount. setRewardId is the only
 * mutator.
 */
package application.rewards;

import application.PriceConverter;

import communication.messages.inbound.RewardMessages.DiscountReplaceElement;

/**
 * ResponseRewardData wrapper for DiscountReplaceElement.
 * 
 */
public class DiscountReplaceRewardDataResponse extends RewardElement {

    private int rewardId;
    private int flexNegative;
    private int unitDiscountPrecision;
    private long unitDiscountAmt;
    private int returnsDiscountPrecision;
    private long returnsDiscountAmt;
    private int calculatePrecision;
    private long unitCalculateAmt;
    
    
    /**
     * Constructor for reward data element.
     * 
     * @param src
     */
    public DiscountReplaceRewardDataResponse(DiscountReplaceElement src) {
        super(RewardElement.DISCOUNT_REPLACE);
        rewardId = src.rewardId;
        flexNegative = src.flexNegative;
        unitDiscountPrecision = src.unitDiscountPrecision;        
        // Each amount is paired with its own precision field from src, and the calculate amount
        // uses calculatePrecision; pairing an amount with another field's precision would scale it
        // wrongly.
        unitDiscountAmt = PriceConverter.convertPriceFromEngine(src.unitDiscountAmt,src.unitDiscountPrecision);

        returnsDiscountPrecision = src.returnsDiscountPrecision;
        returnsDiscountAmt = PriceConverter.convertPriceFromEngine(src.returnsDiscountAmt,src.returnsDiscountPrecision);
        
        calculatePrecision = src.calculatePrecision;   
        unitCalculateAmt = PriceConverter.convertPriceFromEngine(src.unitCalculateAmt,src.calculatePrecision);
    }

    /**
     * Shallow clone
     * 
     */
    @Override
    public DiscountReplaceRewardDataResponse clone() {
        return (DiscountReplaceRewardDataResponse) (super.clone());
    }    


    
    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        // Produces, for example, "DR  : rId=4,dsc=150(150)  retXunit=0[1]"; the two spaces come
        // from the trailing space after the parenthesis and the leading space before retXunit.
        return "DR  : rId=" + rewardId
            + ",dsc=" + unitDiscountAmt + "(" + unitCalculateAmt + ") "
            + " retXunit=" + returnsDiscountAmt + "[" + flexNegative + "]";
    }
 

    public int getRewardId() {
        return rewardId;
    }

    public int getFlexNegative() {
        return flexNegative;
    }

    public long getUnitDiscountAmt() {
        return unitDiscountAmt;
    }

    public long getReturnsDiscountAmt() {
        return returnsDiscountAmt;
    }

    public long getUnitCalculateAmt() {
        return unitCalculateAmt;
    }
    
    /**
     * Changes only the id, while amounts and precisions stay as converted in the constructor.
     * applyReplace never reads this id, so a changed value does not reach the discount being
     * replaced.
     */
    public void setRewardId(int rid){
        this.rewardId = rid;
    }

	public int getUnitDiscountPrecision() {
		return unitDiscountPrecision;
	}

	public int getReturnsDiscountPrecision() {
		return returnsDiscountPrecision;
	}

	public int getCalculatePrecision() {
		return calculatePrecision;
	}
}
