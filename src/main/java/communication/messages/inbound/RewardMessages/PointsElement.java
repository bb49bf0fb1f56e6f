/*
 * One 35-character points record from Points, with fields in wire order.
 */
package communication.messages.inbound.RewardMessages;

public class PointsElement
{
	public int itemEntryId;
	public int pricePrecision;
	public long matchNetUnitPrice;
	public int itemQuantity;
	public int programId;
	public int quantity;
}
