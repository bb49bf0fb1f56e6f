/*
 * Builds the fixed-width text body of an adjustment message (type id 4) from nineteen numeric
 * fields captured at construction. The constructor only stores values. getBody turns them into
 * digits in declaration order, and the inherited getMessage wraps that body in the length-prefixed
 * header and CRLF terminator.
 */
package communication.messages.outbound;

/**
 * outbound message 04
 */
public class Adjustment extends OutboundMessage {
    /**
     * Each int or long field here becomes a zero-padded decimal run in getBody. Its width is set
     * by the format string, not by the field's Java type.
     */
    private int entryId;
    private int adjustmentFlag;
    private int adjustmentType;
    private int adjustmentLevel;
    private int calculationType;
    private int itemEntryId;
    /**
     * No field is scaled or rounded here: every value, the precision digits included, is written
     * exactly as passed, so callers supply already-scaled integers.
     */
    private int MNUPPrecision;
    private long matchNetUnitPrice;
    private int dept;
    private int adjustmentPrecision;
    private long unitAdjustment;
    private int quantityType;
    private int quantitySubType;
    private int quantityPrecision;
    private long quantity;
    private int tlqFlag;
    private int discountableFlag;
    private int rewardCalculation;
    private int priority;

    public Adjustment(String termId,
                      String transId,
                      int entryId,
                      int adjustmentFlag,
                      int adjustmentType,
                      int adjustmentLevel,
                      int calculationType,
                      int itemEntryId,
                      int MNUPPrecision,
                      long matchNetUnitPrice,
                      int department,
                      int adjustmentPrecision,
                      long unitAdjustment,
                      int quantityType,
                      int quantitySubtype,
                      int quantityPrecision,
                      long quantity,
                      int tlqFlag,
                      int discountableFlag,
                      int rewardCalculation,
                      int priority) {
        // The ADJUSTMENT id is fixed here, so the header always carries 04 for this class.
        super(termId, transId, OutboundMessageTypes.ADJUSTMENT);

        this.entryId              = entryId;
        this.adjustmentFlag       = adjustmentFlag;
        this.adjustmentType       = adjustmentType;
        this.adjustmentLevel      = adjustmentLevel;
        this.calculationType      = calculationType;
        this.itemEntryId          = itemEntryId;
        this.MNUPPrecision        = MNUPPrecision;
        this.matchNetUnitPrice    = matchNetUnitPrice;
        this.dept                 = department;
        this.adjustmentPrecision  = adjustmentPrecision;
        this.unitAdjustment       = unitAdjustment;
        this.quantityType         = quantityType;
        this.quantitySubType      = quantitySubtype;
        this.quantityPrecision    = quantityPrecision;
        this.quantity             = quantity;
        this.tlqFlag              = tlqFlag;
        this.discountableFlag     = discountableFlag;
        this.rewardCalculation    = rewardCalculation;
        this.priority             = priority;
    }

    @Override
    public String getBody() {
        // Field widths are 6,1,1,1,1,6,1,10,4,1,10,1,2,1,6,1,1,1,4, giving a 59-character body
        // when every value fits. %0Nd pads with leading zeros but never truncates, so entryId
        // 1234567 or a one-digit flag of -1 (printed as -1) lengthens the body and shifts every
        // later field. Callers must keep each value within its digit count. Example: quantity 12
        // is sent as 000012.
        return String.format("%06d%1d%1d%1d%1d%06d%1d%010d%04d%1d%010d%1d%02d%1d%06d%1d%1d%1d%04d",
                             this.entryId,
                             this.adjustmentFlag,
                             this.adjustmentType,
                             this.adjustmentLevel,
                             this.calculationType,
                             this.itemEntryId,
                             this.MNUPPrecision,
                             this.matchNetUnitPrice,
                             this.dept,
                             this.adjustmentPrecision,
                             this.unitAdjustment,
                             this.quantityType,
                             this.quantitySubType,
                             this.quantityPrecision,
                             this.quantity,
                             this.tlqFlag,
                             this.discountableFlag,
                             this.rewardCalculation,
                             this.priority);
    }

}
