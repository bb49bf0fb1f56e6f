/*
 * Formats the body of a begin-transaction message (type id 1), 24 characters when values fit. It
 * holds a mode digit, a six-character date string, a six-character time string, a fuel-flag digit,
 * an eight-digit operator number and a two-character language override. The public constants name
 * the mode and fuel-flag values, each a single digit so it fits the %1d fields.
 */
package communication.messages.outbound;

/**
 * outbound message 01
 */
public class BeginTransaction extends OutboundMessage {
    /**
     * Values for transactionMode; getBody writes the chosen one as one digit.
     */
    public static final int TRANSACTION_MODE_NORMAL = 0;
    public static final int TRANSACTION_MODE_TRAINING = 1;
    public static final int TRANSACTION_MODE_NONSALES = 2;
    public static final int TRANSACTION_MODE_ALTIDPROCESSING = 3;
    public static final int TRANSACTION_MODE_DEFERREDSALESTRANSACTION = 4;
    public static final int TRANSACTION_MODE_DEFERREDSALESCOMPLETION = 5;

    /**
     * Values for fuelFlag, also written as one digit.
     */
    public static final int FUEL_FLAG_NONFUELTRANSACTION = 0;
    public static final int FUEL_FLAG_FUELPUMPTRANSACTION = 1;
    public static final int FUEL_FLAG_FUELPUMPLINKEDTRANSACTION = 2;
    public static final int FUEL_FLAG_FUELPOSTRANSACTION = 3;

    private int transactionMode;
    private String startDate;
    private String startTime;
    private int fuelFlag;
    private long posOperatorNumber;
    private String operatorLanguageOverride;

    public BeginTransaction(String termId,
                            String transId,
                            int transactionMode,
                            String startDate,
                            String startTime,
                            int fuelFlag,
                            long posOperatorNumber,
                            String operatorLanguageOverride) {

        super(termId, transId, OutboundMessageTypes.BEGIN_TRANSACTION);

        this.transactionMode = transactionMode;
        this.startDate = startDate;
        this.startTime = startTime;
        this.fuelFlag = fuelFlag;
        this.posOperatorNumber = posOperatorNumber;
        this.operatorLanguageOverride = operatorLanguageOverride;
    }

    @Override
    public String getBody() {
        // %6.6s right-aligns and cuts strings: a six-character date goes in unchanged, a shorter
        // one gets leading spaces and a longer one loses its tail. Callers must therefore
        // pre-format date and time to exactly six characters. Operator number 42 is sent as
        // 00000042.
        return String.format("%1d%6.6s%6.6s%1d%08d%2.2s",
                             this.transactionMode,
                             this.startDate,
                             this.startTime,
                             this.fuelFlag,
                             this.posOperatorNumber,
                             this.operatorLanguageOverride);
    }

}
