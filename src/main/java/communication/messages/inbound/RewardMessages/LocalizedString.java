/*
 * Text paired with a numeric language id; toString returns only the text.
 */
package communication.messages.inbound.RewardMessages;

public class LocalizedString
{
	public String description;
	public int languageId;
	
	@Override
	public String toString()
	{
		return description;
	}
}
