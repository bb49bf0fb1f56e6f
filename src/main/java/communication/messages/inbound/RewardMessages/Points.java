/*
 * Splits the body into fixed 35-character records, each parsed into a PointsElement with item,
 * price, quantity and program fields and read back by index. A body whose length is not a multiple
 * of 35 is rejected before any record is parsed.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

import java.util.ArrayList;

public class Points extends GenericRewardResponse
{
	public Points(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		if (msg.length() % 35 != 0)
			throw new UEExceptionBadInboundMessageFormat("Discount message with bad size (" + msg.length() + ") response message " + msg);
		// For example, a 70-character body yields two records at offsets 0 and 35; an empty body
		// yields none.
		int rc = msg.length() / 35;
		try
		{
			for(int i=0; i<rc; i++)
			{
				PointsElement	pe = new PointsElement();
				String	arrayType = msg.substring(i*35, (i+1)*35);
				pe.itemEntryId = Integer.parseInt(arrayType.substring(0, 6));	
				pe.pricePrecision = Integer.parseInt(arrayType.substring(6, 7));	
				// The 10-digit price is parsed as long so it cannot overflow int.
				pe.matchNetUnitPrice = Long.parseLong(arrayType.substring(7, 17));
				pe.itemQuantity = Integer.parseInt(arrayType.substring(17, 23));
				pe.programId = Integer.parseInt(arrayType.substring(23, 29));
				pe.quantity = Integer.parseInt(arrayType.substring(29, 35));
				points.add(pe);
			}
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}	
	}
	
	public PointsElement getPoints(int index)
	{
		return points.get(index);
	}
	
	public int getPointsCount()
	{
		return points.size();
	}
	
	private ArrayList<PointsElement>	points = new ArrayList<PointsElement>();
}
