package application.transaction;

// A (*)
// UEE trackingID (int)
// Item entry ID (int)
// Entry flag(int)
// Return flag(int)
// Code (String)
// Family code (int) 
// Dept (int) 
// Clearance level (int)
// Price precision (int) 
// Unit price (long) 
// Quantity type (int) 
// Quantity subtype (int)
// Quantity precision (int)
// Quantity (int)
// Discount flag (int) 
// TLQ flag (int) 
// Alternate price (long) 

public class ItemEntryData extends TransactionElement  {

	/**
	 * Allowed values of entryFlag.
	 */
	static public final int      ENTRY_FLAG_ITEMSALE                        =0;
	static public final int      ENTRY_FLAG_GASITEMSALE                     =1;
	static public final int      ENTRY_FLAG_ITEMRETURNED                    =2;
	static public final int      ENTRY_FLAG_ITEMRETURNEDPRICEADJUSTMENT     =3;
	
	/**
	 * Allowed values of returnFlag; each value pairs a continuity choice with a discounts choice.
	 */
	static public final int      RETURN_FLAG_NOCONTINUITY_NODISCOUNTS       =0;
	static public final int      RETURN_FLAG_NOCONTINUITY_YESDISCOUNTS      =1;
	static public final int      RETURN_FLAG_YESCONTINUITY_NODISCOUNTS      =2;
	static public final int      RETURN_FLAG_YESCONTINUITY_YESDISCOUNTS     =3;
		
	public int  itemEntryId;
	public int  entryFlag;
	public int  returnFlag;
	public String   itemCode;
	public int  familyCode;
	public int  dept;
	public int  clearanceLevel;
	
	/**
	 * Starts at -1, so an unset price precision stays distinguishable from zero.
	 */
	public int    pricePrecision =-1;
	public long   unitPrice;        
	
	public int    quantityType    =0;
	public int    quantitySubType =0;
	public int    quantityPrecision=0;
	public int    quantity;
	public int    discountFlag;      
	public int    tlqFlag;
	public long   alternatePrice;
	
	/**
	 * Log form, e.g. entry 3, code "A1", quantity 2, unitPrice 150 prints "I:(3)A1, 2X 150".
	 */
	@Override
	public String toString() {
		return "I:(" + itemEntryId + ")" + itemCode + ", " + quantity + "X " + unitPrice;	
	}
	
}
