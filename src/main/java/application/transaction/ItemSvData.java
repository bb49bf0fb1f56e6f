package application.transaction;

// A
// UEE trackingID (int)
// Item entry id(int) 
// Program ID (int) 
// Quantity (int)
// Expiration (String )
// Item quantity(int)
public class ItemSvData extends TransactionElement {
	public int itemEntryId;
	public int quantity;
	public int programId;
	/**
	 * Expiration is kept as a String and is not parsed into a date.
	 */
	public String   expiration;
	public int itemQuantity;
	}
