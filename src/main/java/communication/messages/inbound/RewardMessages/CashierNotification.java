/*
 * Parses a cashier notification from the string returned by preParseVariableLength: a 16-character
 * fixed header (two 6-digit ids, command, beep, 2-digit duration) followed by zero or more
 * localized display lines, each with its own two-digit length. Any number or substring failure is
 * rethrown as UEExceptionBadInboundMessageFormat.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;
import communication.messages.inbound.UEExceptionBadInboundMessageFormat;

import java.util.ArrayList;

public class CashierNotification extends GenericRewardResponse
{
	public CashierNotification(String msg) throws UEException
	{
		msg = preParseVariableLength(msg);
		try
		{
			rewardId = Integer.parseInt(msg.substring(0,6));
			earnedRewardId = Integer.parseInt(msg.substring(6,12));
			command = Integer.parseInt(msg.substring(12,13));
			beep = Integer.parseInt(msg.substring(13,14));
			duration = Integer.parseInt(msg.substring(14,16));
			
			// Each display line is 2 length digits, that many description characters, then a
			// 2-digit language id; e.g. "05HELLO01" yields "HELLO" with language 1 and advances i
			// by 2+5+2 = 9.
			for(int i=16; i<msg.length(); )
			{
				String arrayType = msg.substring(i);
				int descriptionLength = Integer.parseInt(arrayType.substring(0,2));
				LocalizedString ls = new LocalizedString();
				ls.description = arrayType.substring(2, 2+descriptionLength);
				ls.languageId = Integer.parseInt(arrayType.substring(2+descriptionLength, 2+descriptionLength+2));
				displayLines.add(ls);
				i += 2 + descriptionLength + 2;
			}
		}
		catch (Exception e)
		{
			throw new UEExceptionBadInboundMessageFormat("Exception " + e.getMessage() + "in " + getClass().getName() + " response message " + msg);
		}
	}

	public int	rewardId;
	public int earnedRewardId;
	public int command;
	public int beep;
	public int duration;		
	public ArrayList<LocalizedString>	displayLines = new ArrayList<LocalizedString>();
}
