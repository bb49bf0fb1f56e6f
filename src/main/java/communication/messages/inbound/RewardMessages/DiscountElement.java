/*
 * Holds one parsed discount entry from Discount: numeric fields as decoded integers, and text
 * fields kept exactly as sliced, including any padding.
 */
package communication.messages.inbound.RewardMessages;

import java.util.ArrayList;

public class DiscountElement
{
	/**
	 * Total element length from the first three digits; Discount uses it to bound how many
	 * descriptions are read.
	 */
	public int 		rewardLength;
	public int		rewardId;
	public int		earnedRewardId;
	public int 		rewardFlag;
	public int 		discountType;		
	public int 		discountLevel;
	public int 		calculationType;
	public int 		flexNegative;
	public int 		itemEntryId;
	public int 		discountDepartment;
	public int 		MNUPPrecision;
	public long 	matchNetUnitPrice;
	public int 		unitDiscountPrecision;
	public long 	unitDiscountAmt;
	public int 		returnsDiscountPrecision;
	public long 	returnsDiscountAmt;
	public int		calculatePrecision;
	public long 	unitCalculateAmt;
	public int 		quantityType;
	public int 		quantitySubType;
	public int 		quantityPrecision;
	public int 		quantity;
	public String	promotionCode;
	public String 	discountData;
	public int 		posReferenceId;
	public String 	vendorCouponCode;
	public ArrayList<LocalizedString>	discountDescription = new ArrayList<LocalizedString>();
	
	/**
	 * Returns the first localized description, or an empty string when the list is empty, since
	 * every exception is caught here.
	 */
	public String getOldDiscountDescription()
	{
		try
		{
			return discountDescription.get(0).description;
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
