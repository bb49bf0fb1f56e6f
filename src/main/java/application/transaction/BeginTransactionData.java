package application.transaction;

// A
// UEE trackingID (int)
// Transaction mode (int )
// Start date (String ) 
// Start time (String )
// Fuel flag (int ) 
// POS Operator number (long )
// Operator language override (String 10)
// Term Id (String 20)
// Trans Id (String)
public class BeginTransactionData extends TransactionElement {

	/**
	 * Allowed values of transactionMode, numbered 0 to 5.
	 */
	static public final int TRANSACTION_MODE_NORMAL					=0;
	static public final int TRANSACTION_MODE_TRAINING				=1;
	static public final int TRANSACTION_MODE_NONSALES				=2;
	static public final int TRANSACTION_MODE_ALTIDPROCESSING		=3;
	static public final int TRANSACTION_MODE_DEFERREDSALESTRANSACTION =4;
	static public final int TRANSACTION_MODE_DEFERREDSALESCOMPLETION  =5;
	
	/**
	 * Allowed values of fuelFlag, numbered 0 to 3.
	 */
	static public final int FUEL_FLAG_NONFUELTRANSACTION			=0;
	static public final int FUEL_FLAG_FUELPUMPTRANSACTION			=1;
	static public final int FUEL_FLAG_FUELPUMPLINKEDTRANSACTION		=2;
	static public final int FUEL_FLAG_FUELPOSTRANSACTION			=3;
	
	public int  transactionMode; 
	public String  startDate;
	public String  startTime;
	public int   fuelFlag;		
	public long  posOperatorNumber;   
	public String   operatorLanguageOverride;
	public String   termId;	  	
	public String   transId;
	
	/**
	 * Used for logging; it prints "null" after the prefix when transId was never set.
	 */
	@Override
	public String toString() {
		return ">Begin transaction " + transId;	
	}
}
