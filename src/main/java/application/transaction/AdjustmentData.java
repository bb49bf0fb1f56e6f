package application.transaction;

// A
// UEE trackingID (int)
// Adjustment flag (int) 
// Adjustment type (int)
// Adjustment flag (int) 
// Adjustment level (int)
// Calculation type (int)
// Item entry id (int)
// MNU Precision (int)
// Match Net unit price (long) 
// Dept (int) 
// Adjustment precision (int)
// Unit adjustment (long) 
// Quantity type (int) 
// Quantity subtype (int)
//  Quantity precision (int) 
// Quantity (int) 
// TLQ flag (int)
// Discountable flag (int) 
// Reward calculation (int) 
// Priority (int) 

public class AdjustmentData extends TransactionElement {
	/**
	 * Every field is public and set directly; the class adds no behaviour beyond the clone
	 * inherited from TransactionElement.
	 */
	public int entryId;
	// 0= by percentage
	// 1= by amount
	// 2= to an amount
	public int adjustmentFlag; 
	//  Primary
	// 	Family
	// 	Sub family
	public int adjustmentType;
	// 	Primary
	// 	Family
	// 	Sub family
	public int adjustmentLevel;
	// 	Amount
	// 	Percentage
	public int calculationType;
	public int itemEntryId;
	/**
	 * Starts at -1, not 0, so a precision that was never set stays distinguishable from a real
	 * precision of zero.
	 */
	public int MNUPrecision=-1;
	// 	Applies during match price discounts calculation
	public long matchNetUnitPrice;
	public int dept;
	/**
	 * Same -1 starting value as MNUPrecision.
	 */
	public int adjustmentPrecision=-1;
	// 	If adjustment type was percentage, adjustment is null. 
	//  Otherwise it will be the value of the adjustment that will be applied
	public long unitAdjustment;
	// 	0= Item not measured 
	// 	1= Measured by quantity 
	// 	2= Measured by weight 
	// 	3= Measured by volume
	public int quantityType=0;
	// 	0= not used or n/a
	// 	1= unit 
	// 	2= tenth 
	// 	3= hundredth
	// 	4= thousandth
	public int quantitySubType=0;
	// Requires UDP Quantity
	public int quantityPrecision=0;
	/**
	 * The quantity type, subtype and precision fields above all default to 0, and quantity stays 0
	 * until set.
	 */
	public int quantity;
	// 	TLQ flag 0= No TLQ 
	// 	1= TLQ applies
	public int tlqFlag;
	// 	If an operator overrides this discount then the matchNetUnitPriceFlag is raised. At that point the discount
	// 	that was overridden will have this flag (discountableFlag) equal to "false". Only the one overridden discount
	// 	will end up with this flag equal to "false". On the final response "take discountable flag" is true for all
	// 	discounts on the message.
	public int discountableFlag;
	// 	If NULL or "1" this discount will be considered in the reward calculation. If "0", it will not be included.
	public int rewardCalculation;
	// 	Integer value. The discount calculation priority is want makes InfoPower process one discount before
	// 	another.
	public int priority;
}
