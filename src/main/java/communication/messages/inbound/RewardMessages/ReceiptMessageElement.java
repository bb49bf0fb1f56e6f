/*
 * One parsed receipt line; printLine starts non-null so the parser fills it in place.
 */
package communication.messages.inbound.RewardMessages;

public class ReceiptMessageElement
{
	public int type;
	public int alignment;
	public int format;
	public int lineBreak;
	public LocalizedString printLine = new LocalizedString();
}
