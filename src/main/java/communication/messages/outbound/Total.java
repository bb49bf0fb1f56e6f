/*
 * Outbound total message carrying total, userTotal and date and time strings in fixed-width
 * fields.
 */
package communication.messages.outbound;

public class Total extends OutboundMessage {
    private int     totalPrecision;
    private long    total;
    private long    userTotal;
    private String  date;
    private String  time;

    public Total(final String termId, final String transId, final int totalPrecision, final long total
            , final long userTotal, final String date, final String time) {
        super(termId, transId, OutboundMessageTypes.TOTAL);
        this.totalPrecision = totalPrecision;
        this.total = total;
        this.userTotal = userTotal;
        this.date = date;
        this.time = time;
    }

    @Override
    public String getBody() {
        // Length of data body is 33
        return String.format("%1d%010d%010d%6.6s%6.6s"
                , totalPrecision
                , total
                , userTotal
                , date
                , time);
    }

}
