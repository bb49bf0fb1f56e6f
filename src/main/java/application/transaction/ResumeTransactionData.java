package application.transaction;

// A
// UEE trackingID (int)
// Resume flag(int)
// Resume id (String)
public class ResumeTransactionData extends TransactionElement {

	/**
	 * The only resume flag value, and the starting value of resumeFlag.
	 */
	static public final int NORMAL_RESUME = 0;
	
	public int resumeFlag = 0;
	public String resumeId;
}
