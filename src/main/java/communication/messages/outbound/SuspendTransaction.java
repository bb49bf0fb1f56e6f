/*
 * Outbound suspend-transaction message whose body is the suspend flag followed by the resume id in
 * a fixed 30-character field.
 */
package communication.messages.outbound;

public class SuspendTransaction extends OutboundMessage {
    public static final int SUSPEND_FLAG_RESUMEIDREQUEST                = 0x00;
    public static final int SUSPEND_FLAG_RESUMEIDPROVIDEDORFAIL         = 0x01;
    public static final int SUSPEND_FLAG_RESUMEIDPROVIDEDIFPOSSIBLE     = 0x02;

    private int     suspendFlag;
    private String  resumeId;

    public SuspendTransaction(final String termId, final String transId, final int suspendedFlag, final String resumeId) {
        super(termId, transId, OutboundMessageTypes.SUSPEND_TRANSACTION);
        this.suspendFlag = suspendedFlag;
        this.resumeId = resumeId;
    }

    @Override
    public String getBody() {
        // Length of data body is 31
        return String.format("%1d%-30.30s", suspendFlag, resumeId);
    }

}
