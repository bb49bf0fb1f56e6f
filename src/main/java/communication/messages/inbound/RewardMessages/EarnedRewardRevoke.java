/*
 * Parses a message whose body, after preParse with a size of 6, holds only a 6-digit earned reward
 * id; parse failures are rethrown as UEExceptionBadInboundMessageFormat.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

public class EarnedRewardRevoke extends GenericRewardResponse
{
	public EarnedRewardRevoke(String msg) throws UEException
	{
		msg = preParse(msg, 6);
		try
		{
			earnedRewardId = Integer.parseInt(msg.substring(0,6));
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}
	}
	
	public int earnedRewardId;
}
