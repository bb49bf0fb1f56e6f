/*
 * Parses a fixed 54-character franking message: two 6-digit ids, four single-digit flags at
 * offsets 12 to 15, and 38 characters of franking text kept as sliced. Any parse failure is
 * rethrown as UEExceptionBadInboundMessageFormat naming this class and the message.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

public class Franking extends GenericRewardResponse
{
	public Franking(String msg) throws UEException
	{
		// The 54 passed to preParse matches the last offset read below.
		msg = preParse(msg, 54);
		try
		{
			rewardId = Integer.parseInt(msg.substring(0,6));
			earnedRewardId = Integer.parseInt(msg.substring(6,12));
			command = Integer.parseInt(msg.substring(12,13));
			open = Integer.parseInt(msg.substring(13,14));
			managerOverride = Integer.parseInt(msg.substring(14,15));
			frankFlag = Integer.parseInt(msg.substring(15,16));
			frankingText = msg.substring(16,54);
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}
	}
	
	public int		rewardId;
	public int 		earnedRewardId;
	public int 		command;
	public int 		open;
	public int 		managerOverride;
	public int 		frankFlag;
	public String	frankingText;
}
