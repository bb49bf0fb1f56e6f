/*
 * Outbound tender-entry message that packs one tender line into fixed-width fields.
 */
package communication.messages.outbound;

public class TenderEntry extends OutboundMessage {
    private int     entryId;
    private int     entryFlag;
    private int     tenderId;
    private int     tenderSubId;
    private String  bin;
    private int     tenderPrecision;
    private long    tenderAmount;

    public TenderEntry(final String termId, final String transId, final int entryId, final int entryFlag
            , final int tenderId, final int tenderSubId, final String bin, final int tenderPrecision
            , final long tenderAmount) {
        super(termId, transId, OutboundMessageTypes.TENDER_ENTRY);
        this.entryId = entryId;
        this.entryFlag = entryFlag;
        this.tenderId = tenderId;
        this.tenderSubId = tenderSubId;
        this.bin = bin;
        this.tenderPrecision = tenderPrecision;
        this.tenderAmount = tenderAmount;
    }

    @Override
    public String getBody() {
        // Length of data body is 30
        return String.format("%06d%1d%02d%02d%-8.8s%1d%010d"
                , entryId
                , entryFlag
                , tenderId
                , tenderSubId
                , bin
                , tenderPrecision
                , tenderAmount);
    }

}
