/*
 * Parses a revoke message whose only field is a 6-digit reward id, using preParse with size 6;
 * parse failures are rethrown as UEExceptionBadInboundMessageFormat.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

public class RewardRevoke extends GenericRewardResponse
{
	public RewardRevoke(String msg) throws UEException
	{
		msg = preParse(msg, 6);
		try
		{
			rewardId = Integer.parseInt(msg.substring(0,6));
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}
	}
	
	public int rewardId;
}
