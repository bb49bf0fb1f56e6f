/*
 * Parses a receipt message with a 17-character header (two 6-digit ids, location, message type,
 * 3-digit sort id) followed by variable-length print lines collected as ReceiptMessageElement
 * objects. The do-while reads at least one line, so a body of exactly 17 characters fails on the
 * first substring and raises UEExceptionBadInboundMessageFormat. The TYPE constants hold 1 to 3;
 * nothing here checks messageType against them.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

import java.util.ArrayList;

public class ReceiptMessage extends GenericRewardResponse
{
	public ReceiptMessage(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		try
		{
			rewardId = Integer.parseInt(msg.substring(0,6));
			earnedRewardId = Integer.parseInt(msg.substring(6,12));
			location = Integer.parseInt(msg.substring(12,13));
			messageType = Integer.parseInt(msg.substring(13,14));
			sortId = Integer.parseInt(msg.substring(14,17));
	
			int i=17;
			// Each line is a 2-digit type, 1-digit alignment, 3-digit format, 1-digit line break
			// flag, 2-digit length, the text, then a 2-digit language id; a 5-character text
			// advances i by 9+5+2 = 16.
			do
			{
				String	arrayType = msg.substring(i);
				ReceiptMessageElement rme = new ReceiptMessageElement();
				rme.type = Integer.parseInt(arrayType.substring(0,2));
				rme.alignment = Integer.parseInt(arrayType.substring(2,3));
				rme.format = Integer.parseInt(arrayType.substring(3,6));
				rme.lineBreak = Integer.parseInt(arrayType.substring(6,7));
				int	printLineLength = Integer.parseInt(arrayType.substring(7,9));
				rme.printLine.description = arrayType.substring(9, 9+printLineLength);
				rme.printLine.languageId = Integer.parseInt(arrayType.substring(9+printLineLength, 9+printLineLength+2));
				messages.add(rme);
				i += 9+printLineLength+2;
			}
			while (i<msg.length());
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}
	}
	
	/**
	 * Returns lines in message order; an index out of range throws from ArrayList.get.
	 */
	public ReceiptMessageElement getReceiptMessage(int index)
	{
		return messages.get(index);
	}
	
	public int getReceiptMessagesCount()
	{
		return messages.size();
	}
	
	public static final int TYPE_GeneralReceiptMessage = 1;
	public static final int TYPE_RewardSummaryMessage = 2;
	public static final int TYPE_ReceiptTrailerMessage = 3;
	
	public int rewardId;
	public int earnedRewardId;
	public int messageType;
	public int location;
	public int sortId;
	
	private ArrayList<ReceiptMessageElement> messages = new ArrayList<ReceiptMessageElement>();
}
