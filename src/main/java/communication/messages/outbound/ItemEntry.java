/*
 * Formats an item-entry body (type id 3), 65 characters when every value fits. It carries the
 * entry id, entry and return flags, a 16-character item code, family code, department and
 * clearance level. Price data, quantity data, discount and tlq digits and an alternate price
 * follow. The constants list the entry-flag and return-flag digits, the constructor stores
 * arguments unchanged, and getBody lays them out in declaration order.
 */
package communication.messages.outbound;

/**
 * outbound message 03
 */
public class ItemEntry extends OutboundMessage {
    /**
     * entryFlag values, one digit each.
     */
    public static final int ENTRY_FLAG_ITEMSALE = 0;
    public static final int ENTRY_FLAG_GASITEMSALE = 1;
    public static final int ENTRY_FLAG_ITEMRETURNED = 2;
    public static final int ENTRY_FLAG_ITEMRETURNEDPRICEADJUSTMENT = 3;

    /**
     * returnFlag values, one digit each.
     */
    public static final int RETURN_FLAG_NOCONTINUITY_NODISCOUNTS = 0;
    public static final int RETURN_FLAG_NOCONTINUITY_YESDISCOUNTS = 1;
    public static final int RETURN_FLAG_YESCONTINUITY_NODISCOUNTS = 2;
    public static final int RETURN_FLAG_YESCONTINUITY_YESDISCOUNTS = 3;


    private int entryId;
    private int entryFlag;
    private int returnFlag;
    private String itemCode;
    private int familyCode;
    private int dept;
    private int clearanceLevel;
    private int pricePrecision;
    /**
     * The price is a long so that any ten-digit value fits, which an int could not hold. It is
     * written unscaled, with pricePrecision sent as a separate digit before it.
     */
    private long unitprice;
    private int quantityType;
    private int quantitySubType;
    private int quantityPrecision;
    /**
     * quantity is written with at least six digits; 7 becomes 000007.
     */
    private int quantity;
    private int discountFlag;
    private int tlqFlag;
    private long alternatePrice;

    public ItemEntry(String termId,
                     String transId,
                     int entryId,
                     int entryFlag,
                     int returnFlag,
                     String itemCode,
                     int familyCode,
                     int department,
                     int clearanceLevel,
                     int pricePrecision,
                     long unitPrice,
                     int quantityType,
                     int quantitySubtype,
                     int quantityPrecision,
                     int quantity,
                     int discountFlag,
                     int tlqFlag,
                     long alternatePrice) {

        super(termId, transId, OutboundMessageTypes.ITEM_ENTRY);

        this.entryId           = entryId;
        this.entryFlag         = entryFlag;
        this.returnFlag        = returnFlag;
        this.itemCode          = itemCode;
        this.familyCode        = familyCode;
        this.dept              = department;
        this.clearanceLevel    = clearanceLevel;
        this.pricePrecision    = pricePrecision;
        this.unitprice         = unitPrice;
        this.quantityType      = quantityType;
        this.quantitySubType   = quantitySubtype;
        this.quantityPrecision = quantityPrecision;
        this.quantity          = quantity;
        this.discountFlag      = discountFlag;
        this.tlqFlag           = tlqFlag;
        this.alternatePrice    = alternatePrice;
    }

    @Override
    public String getBody() {
        // Widths are 6,1,1,16,3,4,1,1,10,1,2,1,6,1,1,10. The item code is right-aligned: "4011"
        // becomes twelve spaces followed by 4011, and a 20-character code keeps only its first 16.
        // Numeric fields are zero-padded but not cut, so department 12345 adds a character and
        // shifts unitprice and everything after it. Example: unit price 199 with precision 2 goes
        // out as the digit 2 followed by 0000000199.
        return String.format("%06d%1d%1d%16.16s%03d%04d%1d%1d%010d%1d%02d%1d%06d%1d%1d%010d",
                             this.entryId,
                             this.entryFlag,
                             this.returnFlag,
                             this.itemCode,
                             this.familyCode,
                             this.dept,
                             this.clearanceLevel,
                             this.pricePrecision,
                             this.unitprice,
                             this.quantityType,
                             this.quantitySubType,
                             this.quantityPrecision,
                             this.quantity,
                             this.discountFlag,
                             this.tlqFlag,
                             this.alternatePrice);
    }

}
