/*
 * Same fields as PointsElement plus a raw 16-character expiration string.
 */
package communication.messages.inbound.RewardMessages;

public class StoredValueElement
{
	public int itemEntryId;
	public int pricePrecision;
	public long matchNetUnitPrice;
	public int itemQuantity;
	public int programId;
	public int quantity;
	public String expiration;
}
