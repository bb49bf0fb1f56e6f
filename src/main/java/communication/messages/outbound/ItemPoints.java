/*
 * Formats an item-points body (type id 12) of four six-character fields: item entry id, item
 * quantity, program id and quantity. programId goes through %6.6s rather than %06d, so 42 is sent
 * as four spaces then 42 instead of 000042. An id longer than six digits keeps only its first six.
 */
package communication.messages.outbound;

public class ItemPoints extends OutboundMessage {

    private int itemEntryId;
    private int itemQuantity;
    private int programId;
    private int quantity;

    public ItemPoints(String termId, String transId, int itemEntryId, int itemQuantity, int programId, int quantity) {
        super(termId, transId, OutboundMessageTypes.ITEM_POINTS);
        this.itemEntryId = itemEntryId;
        this.itemQuantity = itemQuantity;
        this.programId = programId;
        this.quantity = quantity;
    }

    @Override
    protected String getBody() {
        return String.format("%06d%06d%6.6s%06d", this.itemEntryId, this.itemQuantity, this.programId, this.quantity);
    }
}
