/*
 * Holds the numeric message ids that each subclass passes to the OutboundMessage constructor.
 * getHeader prints the id with two digits, so 1 is sent as 01 and 91 as 91. Every value here is
 * below 100 and so fits that field.
 */
package communication.messages.outbound;

/**
 * class with list of id's for outbound messages
 */
public class OutboundMessageTypes {
    public static final int BEGIN_TRANSACTION = 1;
    public static final int MEMBER_ID = 2;
    public static final int ITEM_ENTRY = 3;
    public static final int ADJUSTMENT = 4;
    public static final int TOTAL = 5;
    public static final int TENDER_ENTRY = 6;
    public static final int END_TRANSACTION = 7;
    public static final int SUSPEND_TRANSACTION = 8;
    public static final int RESUME_TRANSACTION = 9;
    public static final int ITEM_QUANTITY = 10;
    public static final int TRIGGER_CODE = 11;
    public static final int ITEM_POINTS = 12;
    public static final int ITEM_SV = 13;
    public static final int GS1_COUPON = 14;
    public static final int CANCEL_OPERATION = 30;
    public static final int CONNECTION_INITIALIZATION = 91;
    public static final int STATUS = 93;
}
