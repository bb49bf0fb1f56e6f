package application.transaction;

// A
//Item entry id (int)
//Quantity(int)
//Entry flag(int)
//Reward checksum (String)
public class ItemQuantityData extends TransactionElement {

	/**
	 * The field list above starts with the item entry id and has no UEE trackingID.
	 */
	public int itemEntryId;
	public int quantity;
	public int entryFlag;
	public String   rewardChecksum;
}
