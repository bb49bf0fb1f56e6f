/*
 * Formats a member-id body (type id 2) of 23 characters: the member id right-aligned in 20
 * characters, one entry-flag digit and a two-digit type. The constants are the entry-flag choices.
 */
package communication.messages.outbound;

/**
 * outbound message 02
 */
public class MemberId extends OutboundMessage {
    public static final int ENTRY_FLAG_ENTERINTOTRANSACTION = 0;
    public static final int ENTRY_FLAG_VOID = 1;
    public static final int ENTRY_FLAG_FORCEUNLOCK = 2;
    public static final int ENTRY_FLAG_ALLOWUNCONFIRMED = 3;

    private String memberId;
    private int entryFlag;
    private int type;

    public MemberId(String termId, String transId, String memberId, int entryFlag, int type) {
        super(termId, transId, OutboundMessageTypes.MEMBER_ID);
        this.memberId  = memberId;
        this.entryFlag = entryFlag;
        this.type      = type;
    }

    @Override
    public String getBody() {
        // A 12-character member id gains eight leading spaces, while a 25-character one keeps only
        // its first 20, so ids must be at most 20 characters to go out intact. Type 3 becomes 03.
        return String.format("%20.20s%1d%02d",
                             this.memberId,
                             this.entryFlag,
                             this.type);
    }
}
