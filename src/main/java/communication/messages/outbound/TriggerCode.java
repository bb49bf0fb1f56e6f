/*
 * Outbound message that reports a trigger code against an entry id.
 */
package communication.messages.outbound;

public class TriggerCode extends OutboundMessage {
    private int     entryId;
    private int     entryFlag;
    private String  triggerCode;

    public TriggerCode(final String termId, final String transId, final int entryId, final int entryFlag, final String triggerCode) {
        super(termId, transId, OutboundMessageTypes.TRIGGER_CODE);

        this.entryId = entryId;
        this.entryFlag = entryFlag;
        this.triggerCode = triggerCode;
    }

    @Override
    protected String getBody() {
     // Length of data body is 23
        return String.format("%06d%1d%16.16s", entryId, entryFlag, triggerCode);
    }
}
