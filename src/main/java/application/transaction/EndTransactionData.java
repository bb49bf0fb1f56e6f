package application.transaction;

// A
// UEE trackingID (int) 
// End Date(String 8 ) 
// End Time(String 4 ) 
// Status (int)
public class EndTransactionData extends TransactionElement  {

	/**
	 * Allowed values of status; the field itself starts at 0, STATUS_COMPLETE.
	 */
	static public final int STATUS_COMPLETE                 =0;
	static public final int STATUS_COMPLETEDISCARD          =1;
	static public final int STATUS_VOIDE                    =2;
	static public final int STATUS_OFFLINECOMPLETE          =3;
	
	public String endDate;
	public String endTime;
	public int    status;
	
}
