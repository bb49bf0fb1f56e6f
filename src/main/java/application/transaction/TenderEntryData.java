package application.transaction;

// A
// UEE trackingID (int) 
// Entry Id(int) 
// Tender Id(int)
// Tender Sub Id (int)
// BIN (String)
// Tender precision(int)  
// Entry flag(int)
// Tender amount(long)
public class TenderEntryData extends TransactionElement{

	public int    entryId;
	public int    tenderId;
	public int    tenderSubId;
	public String bin;
	/**
	 * Starts at -1, so an unset tender precision stays distinguishable from zero.
	 */
	public int    tenderPrecision=-1;
	public int    entryFlag;
	public long   tenderAmount;         
}
