/*
 * Formats an item-sv body (type id 13) of 34 characters: a six-digit item entry id, program id and
 * quantity, then a 16-character expiration string right-aligned with leading spaces and cut to 16.
 * The long quantity uses %06d like the ints, so any value over 999999 widens the body.
 */
package communication.messages.outbound;

public class ItemSv extends OutboundMessage {

    private int itemEntryId;
    private int programId;
    private long quantity;
    private String expiration;

    public ItemSv(String termId, String transId, int itemEntryId, int itemQuantity, int programId, long quantity, String expiration) {
        super(termId, transId, OutboundMessageTypes.ITEM_SV);
        this.itemEntryId = itemEntryId;
        this.programId = programId;
        this.quantity = quantity;
        this.expiration = expiration;
    }

    @Override
    protected String getBody() {
        return String.format("%06d%06d%06d%16.16s", this.itemEntryId, this.programId, this.quantity, this.expiration);
    }
}
