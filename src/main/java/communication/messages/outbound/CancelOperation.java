/*
 * Sends a cancel-operation message (type id 30) whose body is the single reason digit; reason 1
 * produces body "1" and, through getMessage, a length field of 0021.
 */
package communication.messages.outbound;

public class CancelOperation extends OutboundMessage {

    /**
     * Only these two reason values are named; getBody writes the chosen one as a single digit.
     */
    public static final int REASON_FLAG_TIMEOUT = 0;
    public static final int REASON_FLAG_OPERATORCANCEL = 1;

    private int reasonFlag;

    public CancelOperation(String termId, String transId, int reasonFlag) {
        super(termId, transId, OutboundMessageTypes.CANCEL_OPERATION);
        this.reasonFlag = reasonFlag;
    }

    @Override
    protected String getBody() {
        return String.format("%1d", this.reasonFlag);
    }
}
