/*
 * Formats a resume-transaction body (type id 9) of 31 characters: a resume-flag digit, then the
 * resume id left-aligned, space-padded to 30 and cut if longer. NORMAL_RESUME (0) is the only flag
 * value named.
 */
package communication.messages.outbound;

public class ResumeTransaction extends OutboundMessage {
    public static final int NORMAL_RESUME = 0;

    private int resumeFlag;
    private String resumeId;

    public ResumeTransaction(String termId, String transId, int resumeFlag, String resumeId) {
        super(termId, transId, OutboundMessageTypes.RESUME_TRANSACTION);

        this.resumeFlag = resumeFlag;
        this.resumeId = resumeId;
    }

    @Override
    public String getBody() {
        return String.format("%1d%-30.30s",
                             this.resumeFlag,
                             this.resumeId);
    }

}
