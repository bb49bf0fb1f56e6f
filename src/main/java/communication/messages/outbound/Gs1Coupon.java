/*
 * Serializes a coupon-offer message (type id 14) from 43 values into one fixed-width body of 150
 * characters when every value fits. The constructor copies each argument into its field, and
 * getBody emits the fields in declaration order. The order is entry and apply data, then the
 * primary company prefix, offer code and save value, then the primary, second and third
 * purchase-requirement groups. After those come the expiration and start dates, the serial number,
 * the retailer data, and finally the trailing flag digits and priority. Numeric fields are
 * zero-padded, string fields are right-aligned with spaces, and nothing is validated, so callers
 * own every width.
 */
package communication.messages.outbound;

public class Gs1Coupon extends OutboundMessage {

    /**
     * entryId through primaryGs1CompanyPrefix fill the first 24 characters: a 6-digit entry id, an
     * apply digit, a 4-digit application identifier, a Vli digit and the 12-character prefix.
     */
    private int entryId;
    private int applyFlag;
    private int applicationIdentifier;
    /**
     * Each ...Vli field is its own digit, placed immediately before the value it is named after.
     * The code never computes it from that value, so the caller must keep the pair consistent.
     */
    private int primaryGs1CompanyPrefixVli;
    private String primaryGs1CompanyPrefix;
    private int offerCode;
    private int saveValueVli;
    private int saveValue;
    /**
     * The primary requirement group writes a Vli digit, a five-digit requirement, a one-digit code
     * and a three-digit family code, 10 characters. The second and third groups use the same
     * widths for these four fields.
     */
    private int primaryPurchaseRequirementVli;
    private int primaryPurchaseRequirement;
    private int primaryPurchaseRequirementCode;
    private int primaryPurchaseFamilyCode;
    /**
     * The second group's order in the body is qualifying digit, additional-rules digit, the four
     * requirement fields, then a Vli digit and a 12-character prefix, 25 characters.
     */
    private int secondQualifyingPurchase;
    private int additionalPurchaseRulesCode;
    private int secondPurchaseRequirementVli;
    private int secondPurchaseRequirement;
    private int secondPurchaseRequirementCode;
    private int secondPurchaseFamilyCode;
    private int secondGs1CompanyPrefixVli;
    private String secondGs1CompanyPrefix;
    /**
     * The third group mirrors the second but has no additional-rules digit, so it is 24
     * characters.
     */
    private int thirdQualifyingPurchase;
    private int thirdPurchaseRequirementVli;
    private int thirdPurchaseRequirement;
    private int thirdPurchaseRequirementCode;
    private int thirdPurchaseFamilyCode;
    private int thirdGs1CompanyPrefixVli;
    private String thirdGs1CompanyPrefix;
    /**
     * Each date is an indicator digit followed by a six-character string. The string is
     * right-aligned and cut, so it must already be exactly six characters to avoid leading spaces
     * or truncation.
     */
    private int expirationDateIndicator;
    private String expirationDate;
    private int startDateIndicator;
    private String startDate;
    /**
     * The serial number is an indicator digit, a Vli digit, then a 15-character right-aligned
     * field. A 10-character serial gets five leading spaces, and a 16-character one loses its last
     * character.
     */
    private int serialNumberIndicator;
    private int serialNumberVli;
    private String serialNumber;
    /**
     * retailerIdentification, glnVli and the 13-character gln follow, 15 characters together.
     */
    private int retailerIdentification;
    private int glnVli;
    private String gln;
    /**
     * The last six fields are five single digits and a four-digit priority; priority 7 becomes
     * 0007.
     */
    private int miscellaneous;
    private int saveValueCode;
    private int saveValueApplies;
    private int storeCouponFlag;
    private int doNotMultiply;
    private int priority;

    public Gs1Coupon(
            String termId, String transId, int entryId, int applyFlag,
            int applicationIdentifier, int primaryGs1CompanyPrefixVli, String primaryGs1CompanyPrefix,
            int offerCode, int saveValueVli, int saveValue,
            int primaryPurchaseRequirementVli, int primaryPurchaseRequirement,
            int primaryPurchaseRequirementCode, int primaryPurchaseFamilyCode,
            int secondQualifyingPurchase, int additionalPurchaseRulesCode,
            int secondPurchaseRequirementVli, int secondPurchaseRequirement,
            int secondPurchaseRequirementCode, int secondPurchaseFamilyCode,
            int secondGs1CompanyPrefixVli, String secondGs1CompanyPrefix,
            int thirdQualifyingPurchase, int thirdPurchaseRequirementVli,
            int thirdPurchaseRequirement, int thirdPurchaseRequirementCode,
            int thirdPurchaseFamilyCode, int thirdGs1CompanyPrefixVli,
            String thirdGs1CompanyPrefix, int expirationDateIndicator,
            String expirationDate, int startDateIndicator, String startDate,
            int serialNumberIndicator, int serialNumberVli, String serialNumber,
            int retailerIdentification, int glnVli, String gln, int miscellaneous,
            int saveValueCode, int saveValueApplies, int storeCouponFlag, int doNotMultiply, int priority
    ) {
        // Fixes the header message id at 14 for every coupon.
        super(termId, transId, OutboundMessageTypes.GS1_COUPON);

        // Assignment order matches both the parameter order and the getBody argument order. Adding
        // a field means changing the fields, the parameters, these assignments, the argument list
        // and the format string together.
        this.entryId                     = entryId;
        this.applyFlag                   = applyFlag;
        this.applicationIdentifier       = applicationIdentifier;
        this.primaryGs1CompanyPrefixVli  = primaryGs1CompanyPrefixVli;
        this.primaryGs1CompanyPrefix     = primaryGs1CompanyPrefix;
        this.offerCode                   = offerCode;
        this.saveValueVli                = saveValueVli;
        this.saveValue                   = saveValue;
        this.primaryPurchaseRequirementVli      = primaryPurchaseRequirementVli;
        this.primaryPurchaseRequirement         = primaryPurchaseRequirement;
        this.primaryPurchaseRequirementCode     = primaryPurchaseRequirementCode;
        this.primaryPurchaseFamilyCode          = primaryPurchaseFamilyCode;
        this.secondQualifyingPurchase           = secondQualifyingPurchase;
        this.additionalPurchaseRulesCode        = additionalPurchaseRulesCode;
        this.secondPurchaseRequirementVli       = secondPurchaseRequirementVli;
        this.secondPurchaseRequirement          = secondPurchaseRequirement;
        this.secondPurchaseRequirementCode      = secondPurchaseRequirementCode;
        this.secondPurchaseFamilyCode           = secondPurchaseFamilyCode;
        this.secondGs1CompanyPrefixVli          = secondGs1CompanyPrefixVli;
        this.secondGs1CompanyPrefix             = secondGs1CompanyPrefix;
        this.thirdQualifyingPurchase            = thirdQualifyingPurchase;
        this.thirdPurchaseRequirementVli        = thirdPurchaseRequirementVli;
        this.thirdPurchaseRequirement           = thirdPurchaseRequirement;
        this.thirdPurchaseRequirementCode       = thirdPurchaseRequirementCode;
        this.thirdPurchaseFamilyCode            = thirdPurchaseFamilyCode;
        this.thirdGs1CompanyPrefixVli           = thirdGs1CompanyPrefixVli;
        this.thirdGs1CompanyPrefix              = thirdGs1CompanyPrefix;
        this.expirationDateIndicator            = expirationDateIndicator;
        this.expirationDate                     = expirationDate;
        this.startDateIndicator                 = startDateIndicator;
        this.startDate                          = startDate;
        this.serialNumberIndicator              = serialNumberIndicator;
        this.serialNumberVli                    = serialNumberVli;
        this.serialNumber                       = serialNumber;
        this.retailerIdentification             = retailerIdentification;
        this.glnVli                             = glnVli;
        this.gln                                = gln;
        this.miscellaneous                      = miscellaneous;
        this.saveValueCode                      = saveValueCode;
        this.saveValueApplies                   = saveValueApplies;
        this.storeCouponFlag                    = storeCouponFlag;
        this.doNotMultiply                      = doNotMultiply;
        this.priority                           = priority;
    }

    @Override
    protected String getBody() {
        // Widths in order are
        // 6,1,4,1,12,6,1,5,1,5,1,3,1,1,1,5,1,3,1,12,1,1,5,1,3,1,12,1,6,1,6,1,1,15,1,1,13,1,1,1,1,1,4,
        // summing to 150. The 43 specifiers pair positionally with the 43 arguments below. Too few
        // arguments make String.format throw, while an extra one is ignored and two swapped ints
        // go unnoticed. %0Nd never truncates, so saveValue 123456 prints six digits in a
        // five-digit slot and pushes every later field one place right. Prefixes are padded with
        // spaces, not zeros: "0123456" becomes five spaces followed by 0123456.
        return String.format("%06d%1d%04d%1d%12.12s%06d%1d%05d%1d%05d%1d%03d%1d%1d%1d%05d%1d%03d%1d%12.12s%1d%1d%05d%1d%03d%1d%12.12s%1d%6.6s%1d%6.6s%1d%1d%15.15s%1d%1d%13.13s%1d%1d%1d%1d%1d%04d",
                             this.entryId,
                             this.applyFlag,
                             this.applicationIdentifier                  ,
                             this.primaryGs1CompanyPrefixVli              ,
                             this.primaryGs1CompanyPrefix                 ,
                             this.offerCode                 ,
                             this.saveValueVli              ,
                             this.saveValue                 ,
                             this.primaryPurchaseRequirementVli           ,
                             this.primaryPurchaseRequirement              ,
                             this.primaryPurchaseRequirementCode          ,
                             this.primaryPurchaseFamilyCode               ,
                             this.secondQualifyingPurchase                ,
                             this.additionalPurchaseRulesCode             ,
                             this.secondPurchaseRequirementVli            ,
                             this.secondPurchaseRequirement               ,
                             this.secondPurchaseRequirementCode           ,
                             this.secondPurchaseFamilyCode                ,
                             this.secondGs1CompanyPrefixVli               ,
                             this.secondGs1CompanyPrefix                  ,
                             this.thirdQualifyingPurchase                 ,
                             this.thirdPurchaseRequirementVli             ,
                             this.thirdPurchaseRequirement                ,
                             this.thirdPurchaseRequirementCode            ,
                             this.thirdPurchaseFamilyCode                 ,
                             this.thirdGs1CompanyPrefixVli                ,
                             this.thirdGs1CompanyPrefix                   ,
                             this.expirationDateIndicator                 ,
                             this.expirationDate            ,
                             this.startDateIndicator                      ,
                             this.startDate                 ,
                             this.serialNumberIndicator                   ,
                             this.serialNumberVli                         ,
                             this.serialNumber              ,
                             this.retailerIdentification                  ,
                             this.glnVli                    ,
                             this.gln                       ,
                             this.miscellaneous                           ,
                             this.saveValueCode                           ,
                             this.saveValueApplies                        ,
                             this.storeCouponFlag                           ,
                             this.doNotMultiply                           ,
                             this.priority);
    }
}
