/*
 * Carries one member ID into a transaction: entryFlag takes one of the four ENTRY_FLAG values and
 * type one of the four TYPE values, and memberId stays null until assigned.
 */
package application.transaction;

// A
// UEE trackingID (int)
// Entry flag(int) 
// Member id (String)
// Type (int)
public class MemberIdData extends TransactionElement {
	static public final int ENTRY_FLAG_ENTERINTOTRANSACTION = 0;
	static public final int ENTRY_FLAG_VOID = 1;
	static public final int ENTRY_FLAG_FORCEUNLOCK = 2;
	static public final int ENTRY_FLAG_ALLOWUNCONFIRMED = 3;
	
	static public final int TYPE_PRIMARY = 0;
	static public final int TYPE_HOUSEHOLD = 1;
	static public final int TYPE_CAM = 2;
	static public final int TYPE_ALTERNATE = 3;
	
	public String memberId;
	public int entryFlag;
	public int type;
}
