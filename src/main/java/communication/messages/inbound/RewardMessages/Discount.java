/*
 * Parses a discount message into a list of DiscountElement records, read back by index with
 * getDiscount and getDiscountsCount. Each element starts with a 3-digit length, then fixed fields
 * at offsets 3 to 125, then 20-character localized descriptions. The outer loop advances by the
 * offset where the description loop stops. Any number or substring error becomes
 * UEExceptionBadInboundMessageFormat, so the constructor throws and no partly filled object is
 * returned.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

import java.util.ArrayList;

public class Discount extends GenericRewardResponse
{
	public Discount(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		try
		{
			for(int i=0; i<msg.length(); )
			{
				DiscountElement	de = new DiscountElement();
				// The 3-digit length is read relative to i, and the offsets below are relative to
				// arrayType, which also starts at i.
				de.rewardLength = Integer.parseInt(msg.substring(i,i+3));
				String	arrayType = msg.substring(i);
				de.rewardId = Integer.parseInt(arrayType.substring(3,9));		
				de.earnedRewardId = Integer.parseInt(arrayType.substring(9,15));	
				de.rewardFlag = Integer.parseInt(arrayType.substring(15,16));		
				de.discountType = Integer.parseInt(arrayType.substring(16,17));
				de.discountLevel = Integer.parseInt(arrayType.substring(17,18));
				de.calculationType = Integer.parseInt(arrayType.substring(18,20));
				de.flexNegative = Integer.parseInt(arrayType.substring(20,21));
				de.itemEntryId = Integer.parseInt(arrayType.substring(21,27));
				de.discountDepartment = Integer.parseInt(arrayType.substring(27,31));
				de.MNUPPrecision = Integer.parseInt(arrayType.substring(31,32));
				// Ten-digit amounts are parsed as long, since ten digits can exceed the int range.
				de.matchNetUnitPrice = Long.parseLong(arrayType.substring(32,42));
				de.unitDiscountPrecision = Integer.parseInt(arrayType.substring(42,43));
				de.unitDiscountAmt = Long.parseLong(arrayType.substring(43,53));
				de.returnsDiscountPrecision = Integer.parseInt(arrayType.substring(53,54));
				de.returnsDiscountAmt = Long.parseLong(arrayType.substring(54,64));
				de.calculatePrecision = Integer.parseInt(arrayType.substring(64,65));
				de.unitCalculateAmt = Long.parseLong(arrayType.substring(65,75));
				de.quantityType = Integer.parseInt(arrayType.substring(75,76));
				de.quantitySubType = Integer.parseInt(arrayType.substring(76,78));
				de.quantityPrecision = Integer.parseInt(arrayType.substring(78,79));
				de.quantity = Integer.parseInt(arrayType.substring(79,85));
				de.promotionCode = arrayType.substring(85,95);
				de.discountData = arrayType.substring(95,99);
				de.posReferenceId = Integer.parseInt(arrayType.substring(99,105));
				de.vendorCouponCode = arrayType.substring(105,125);
				// 20-character localized descriptions follow up to the reward length;
				// the next element starts where this loop stops
				int j;
				for(j=125; j<=de.rewardLength; j+=20)
				{
					// With rewardLength 145, j takes 125 and 145, so two descriptions are read and
					// the next element starts at i+165; each is 18 text characters plus a 2-digit
					// language id.
					arrayType = msg.substring(i+j);
					LocalizedString ls = new LocalizedString();
					ls.description = arrayType.substring(0,18);
					ls.languageId = Integer.parseInt(arrayType.substring(18, 20));
					de.discountDescription.add(ls);
				}
				rewards.add(de);
				i += j;
			}
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}	
	}
	
	/**
	 * Returns elements in message order; an index out of range throws from ArrayList.get.
	 */
	public DiscountElement getDiscount(int index)
	{
		return rewards.get(index);
	}
	
	public int getDiscountsCount()
	{
		return rewards.size();
	}
	
	private ArrayList<DiscountElement>	rewards = new ArrayList<DiscountElement>();
}
