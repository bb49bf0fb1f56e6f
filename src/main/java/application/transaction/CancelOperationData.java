package application.transaction;

// A
//  Reason flag 
	// 0= Operation time out 
	// 1= Operator canceled
public class CancelOperationData extends TransactionElement {
	/**
	 * Allowed values of reasonFlag, matching the reason list above.
	 */
	static public final int REASON_FLAG_TIMEOUT           =0;
	static public final int REASON_FLAG_OPERATORCANCEL    =1;

	public int reasonFlag;
}
