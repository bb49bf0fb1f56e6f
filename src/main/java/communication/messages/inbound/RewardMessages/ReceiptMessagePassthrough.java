/*
 * Parses a receipt message whose 24-character header ends with an 8-digit length, followed by a
 * print body of that many characters kept as one string. Characters after the body are not read.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

public class ReceiptMessagePassthrough extends GenericRewardResponse
{
	public ReceiptMessagePassthrough(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		try
		{
			rewardId = Integer.parseInt(msg.substring(0,6));
			earnedRewardId = Integer.parseInt(msg.substring(6,12));
			messageType = Integer.parseInt(msg.substring(12,13));
			voidFlag = Integer.parseInt(msg.substring(13,14));
			graphicId = Integer.parseInt(msg.substring(14,16));
			// The length is parsed as long and cast to int for substring; e.g. "00000010" takes
			// characters 24 to 34.
			long pbl = Long.parseLong(msg.substring(16,24));
			printBody = msg.substring(24,(int)(24 + pbl));
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}
	}
	
	public static final int TYPE_GeneralReceiptMessage = 1;
	public static final int TYPE_RewardSummaryMessage = 2;
	public static final int TYPE_ReceiptTrailerMessage = 3;
	
	public int rewardId;
	public int earnedRewardId;
	public int messageType;
	public int voidFlag;
	public int graphicId;
	public String printBody;
}
