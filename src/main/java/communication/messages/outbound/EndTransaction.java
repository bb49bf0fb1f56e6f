/*
 * Formats the end-transaction body (type id 7): a two-digit status followed by six-character end
 * date and end time strings, 14 characters in all.
 */
package communication.messages.outbound;

/**
 * outbound message 07
 */
public class EndTransaction extends OutboundMessage {
    /**
     * Status values; getBody writes them with two digits, so STATUS_VOIDE (2) appears as 02.
     */
    public static final int STATUS_COMPLETE = 0;
    public static final int STATUS_COMPLETEDISCARD = 1;
    public static final int STATUS_VOIDE = 2;
    public static final int STATUS_OFFLINECOMPLETE = 3;

    private int status;
    private String endDate;
    private String endTime;

    public EndTransaction(String termId, String transId, int status, String endDate, String endTime) {
        super(termId, transId, OutboundMessageTypes.END_TRANSACTION);
        this.status  = status;
        this.endDate = endDate;
        this.endTime = endTime;
    }

    @Override
    public String getBody() {
        // Date and time are right-aligned and cut to six characters, so they must arrive
        // pre-formatted to that length.
        return String.format("%02d%6.6s%6.6s",
                             this.status,
                             this.endDate,
                             this.endTime);
    }

}
