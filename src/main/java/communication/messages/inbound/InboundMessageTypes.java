/*
 * Two-digit message ID codes that InboundMessage.parse switches on to choose a subclass; a header
 * code missing from this list is rejected as a bad message ID.
 */
package communication.messages.inbound;

public class InboundMessageTypes {
	
	/**
	 * Being used as switch case labels, these must stay compile-time constants with distinct
	 * values, or InboundMessage.parse stops compiling.
	 */
	public static final int BEGIN_TRANSACTION_RESPONSE = 31;
	public static final int MEMBER_ID_RESPONSE = 32;
	public static final int ITEM_ENTRY_RESPONSE = 33;
	public static final int ADJUSTMENT_RESPONSE = 34;
	public static final int TOTAL_RESPONSE = 35;
	public static final int TENDER_ENTRY_RESPONSE = 36;
	public static final int END_TRANSACTION_RESPONSE = 37;
	public static final int SUSPEND_TRANSACTION_RESPONSE = 38;
	public static final int RESUME_TRANSACTION_RESPONSE = 39;
	public static final int ITEM_QUANTITY_RESPONSE = 40;
	public static final int TRIGGER_CODE_RESPONSE = 41;
	public static final int ITEM_POINTS_RESPONSE = 42;
	public static final int ITEM_SV_RESPONSE = 43;
	public static final int GS1_COUPON_RESPONSE = 44;
	public static final int CANCEL_OPERATION_RESPONSE = 60;
	/**
	 * Codes 61 to 71 are each built by a class imported from RewardMessages rather than a response
	 * class in this package.
	 */
	public static final int DISCOUNT = 61;
	public static final int RECEIPT_MESSAGE_PASSTHROUGH = 62;
	public static final int RECEIPT_MESSAGE = 63;
	public static final int FRANKING = 64;
	public static final int CASHIER_NOTIFICATION = 65;
	public static final int CASHIER_NOTIFICATION_IMMEDIATE = 66;
	public static final int DISCOUNT_REPLACE = 67;
	public static final int EARNED_REWARD_REVOKE = 68;
	public static final int REWARD_REVOKE = 69;
	public static final int POINTS = 70;
	public static final int STORED_VALUE = 71;
	/**
	 * Codes 90, 92 and 94 sit apart from the rest; 90 maps to UnsupportedResponse, whose body must
	 * be empty.
	 */
	public static final int UNSUPPORTED_RESPONSE = 90;
	public static final int CONNECTION_INITIALIZATION_RESPONSE = 92;
	public static final int STATUS_RESPONSE = 94;
	
	
	
}
