/*
 * Outbound status message with fixed ids and message type 93, whose body carries only the reason
 * code.
 */
package communication.messages.outbound;

public class Status extends OutboundMessage {

    public static final int POLL                                = 0x00;
    public static final int DROP_STATUS_RESPONSE_TIMEOUT        = 0x01;
    public static final int DROP_MAXIMUM_CLIENTS_EXCEEDED       = 0x02;
    public static final int DROP_CONNECTION_NOT_INITIALIZED     = 0x03;

    private int reason;

    public Status(int reason) {
        super("00000000", "00000000", 93);
        this.reason = reason;
    }

    @Override
    protected String getBody() {
        // %1d sets only a minimum width, so the body is one digit for reasons 0 to 9 and grows for
        // larger values.
        return String.format("%1d", reason);
    }

}
