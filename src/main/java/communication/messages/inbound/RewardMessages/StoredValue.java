/*
 * Parses the body as fixed 51-character records, each becoming a StoredValueElement read back by
 * index. The first 35 characters of a record follow the same layout as a Points record, and the
 * last 16 are an expiration string kept as sliced. A length not divisible by 51 is rejected before
 * parsing.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

import java.util.ArrayList;

public class StoredValue extends GenericRewardResponse
{
	public StoredValue(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		if (msg.length() % 51 != 0)
			throw new UEExceptionBadInboundMessageFormat("Discount message with bad size (" + msg.length() + ") response message " + msg);
		// For example, 102 characters give two records at offsets 0 and 51; an empty body gives
		// none.
		int rc = msg.length() / 51;
		try
		{
			for(int i=0; i<rc; i++)
			{
				StoredValueElement	pe = new StoredValueElement();
				String	arrayType = msg.substring(i*51, (i+1)*51);
				pe.itemEntryId = Integer.parseInt(arrayType.substring(0, 6));	
				pe.pricePrecision = Integer.parseInt(arrayType.substring(6, 7));	
				pe.matchNetUnitPrice = Long.parseLong(arrayType.substring(7, 17));
				pe.itemQuantity = Integer.parseInt(arrayType.substring(17, 23));
				pe.programId = Integer.parseInt(arrayType.substring(23, 29));
				pe.quantity = Integer.parseInt(arrayType.substring(29, 35));
				pe.expiration = arrayType.substring(35, 51);
				storedValues.add(pe);
			}
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}	
	}
	
	public StoredValueElement getStoredValues(int index)
	{
		return storedValues.get(index);
	}
	
	public int getStoredValuesCount()
	{
		return storedValues.size();
	}
	
	private ArrayList<StoredValueElement>	storedValues = new ArrayList<StoredValueElement>();
}
