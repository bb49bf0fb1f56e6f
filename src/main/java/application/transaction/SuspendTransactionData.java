package application.transaction;

// A
// UEE trackingID (int)
// Suspend flag(int)
// Resume id (String)
public class SuspendTransactionData extends TransactionElement {

	// 0= Request resume ID
	// 1= Provide resume ID or fail transaction
	// 2= Provide resume ID only if possible
	static public final int SUSPEND_FLAG_RESUMEIDREQUEST           =0;
	static public final int SUSPEND_FLAG_RESUMEIDPROVIDEDORFAIL    =1;
	static public final int SUSPEND_FLAG_RESUMEIDPROVIDEDIFPOSSIBLE=2;
	
	/**
	 * Starts at 0, SUSPEND_FLAG_RESUMEIDREQUEST, until set; flags 1 and 2 go with a provided
	 * resumeId.
	 */
	public int    suspendFlag;
	public String resumeId;
	
}
