package application.transaction;

// A
// UEE trackingID (int)
// Entry Id (int)
// Trigger code (String)
// Entry flag
public class TriggerCodeData extends TransactionElement {

	public int entryId;
	public String triggerCode;
	public int entryFlag;
}
