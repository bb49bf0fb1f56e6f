/*
 * Reuses CashierNotification parsing unchanged, adding only a distinct class type.
 */
package communication.messages.inbound.RewardMessages;

import communication.UEException;

public class CashierNotificationImmediate extends CashierNotification
{
	public CashierNotificationImmediate(String msg) throws UEException
	{
		super(msg);
	}
}
