/*
 * Formats an item-quantity body (type id 10) of 45 characters: an entry-flag digit, a six-digit
 * item entry id, a 32-character reward checksum and a six-digit quantity. The checksum is
 * left-aligned, so a shorter string is followed by spaces and a longer one is cut to 32.
 */
package communication.messages.outbound;

public class ItemQuantity extends OutboundMessage {

    private int entryFlag;
    private int itemEntryId;
    private String rewardChecksum;
    private long quantity;

    public ItemQuantity(String termId, String transId, int entryFlag, int itemEntryId, String rewardChecksum, long quantity) {
        super(termId, transId, OutboundMessageTypes.ITEM_QUANTITY);
        this.entryFlag = entryFlag;
        this.itemEntryId = itemEntryId;
        this.rewardChecksum = rewardChecksum;
        this.quantity = quantity;
    }

    @Override
    protected String getBody() {
        return String.format("%1d%06d%-32.32s%06d", this.entryFlag, this.itemEntryId, this.rewardChecksum, this.quantity);
    }
}
