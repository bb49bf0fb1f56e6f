package application.transaction;

// A
// UEE trackingID (int)
// Total (long)
// Date (String )
// Time (String) 
// User total(long)  
// Total precision(int)
public class TotalData extends TransactionElement {
	public long    total;
	public String  date;	    
	public String  time;	
	/**
	 * Starts at -1, like the other precision fields in these classes, until set.
	 */
	public int     totalPrecision=-1;
	// PayBalanceTendered = UserTotal - TotalToPayBalance
	// UserTotal          = PayBalanceTendered + TotalToPayBalance
	public long    userTotal;
	
}
