package application.transaction;

// A
// UEE trackingID (int)
// Item entry id(int) 
// Quantity(int)
// Program ID(int
public class ItemPointsData extends TransactionElement {
	public int itemEntryId;
	public int quantity;
	public int programId;
	/**
	 * Not in the field list above, unlike the other three fields.
	 */
	public int itemQuantity;
}
