/*
 * Parses fixed 40-character discount replacement records into DiscountReplaceElement objects, each
 * with a reward id, a flex flag and three precision/amount pairs. The body length must be an exact
 * multiple of 40, so an empty body yields no records and any stray characters reject the whole
 * message before parsing.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

import java.util.ArrayList;

public class DiscountReplace extends GenericRewardResponse
{
	public DiscountReplace(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		if (msg.length() % 40 != 0)
			throw new UEExceptionBadInboundMessageFormat("Discount message with bad size (" + msg.length() + ") response message " + msg);
		// For example, a 120-character body gives rc = 3, with records at offsets 0, 40 and 80.
		int rc = msg.length() / 40;
		try
		{
			for(int i=0; i<rc; i++)
			{
				String	arrayType = msg.substring(i*40, (i+1)*40);
				DiscountReplaceElement	de = new DiscountReplaceElement();
				de.rewardId = Integer.parseInt(arrayType.substring(0, 6));		
				de.flexNegative = Integer.parseInt(arrayType.substring(6, 7));		
				de.unitDiscountPrecision = Integer.parseInt(arrayType.substring(7, 8));	
				// Each amount is a 10-digit field parsed as long and paired with the 1-digit
				// precision just before it.
				de.unitDiscountAmt = Long.parseLong(arrayType.substring(8, 18));
				de.returnsDiscountPrecision = Integer.parseInt(arrayType.substring(18, 19));
				de.returnsDiscountAmt = Long.parseLong(arrayType.substring(19, 29));
				de.calculatePrecision = Integer.parseInt(arrayType.substring(29, 30));
				de.unitCalculateAmt = Long.parseLong(arrayType.substring(30, 40));
				replacements.add(de);
			}
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}	
	}
	
	public DiscountReplaceElement getDiscount(int index)
	{
		return replacements.get(index);
	}
	
	public int getDiscountsCount()
	{
		return replacements.size();
	}
	
	private ArrayList<DiscountReplaceElement>	replacements = new ArrayList<DiscountReplaceElement>();
}
