/*
 * Builds a points summary from a ReceiptMessage. The parent constructor first turns the message
 * into receipt lines, then this constructor reads each line's description as semicolon-separated
 * tokens whose first token is a tag naming the value. Tagged values fill the program, customer id
 * and five point totals. Other lines are ignored, and any field whose tag never appears stays 0 or
 * null.
 */
package application.rewards;

import communication.messages.inbound.RewardMessages.ReceiptMessage;

/**
 * Points summary reward data, parsed from a ReceiptMessage.
 * 
 */
public class PointsSummaryRewardData extends ReceiptMessageRewardDataResponse {

	private long initial;
	private long earned;
	private long redeemed;
	private long net;
	private long balance;
	private String program;
	private String customerId;

	
	
    /**
     * Constructor for passed-up points-summary reward data element.
     * 
     * @param src
     */
    public PointsSummaryRewardData(ReceiptMessage src) {
        super(src);
        // Must come after super(src), which sets RECEIPT_MESSAGE, so that consumers see
        // POINTS_SUMMARY (1001) instead.
        ueaMessageId = RewardElement.POINTS_SUMMARY; // Overwrite the generic receipt message id
        for (ReceiptMessageRewardDataResponse.ReceiptLine line: lines) {
            // "_PNT_EARNED;250" splits into "_PNT_EARNED" and "250" and sets earned to 250. A tag
            // without enough tokens throws ArrayIndexOutOfBoundsException, a non-numeric value
            // throws NumberFormatException, and a repeated tag keeps its last value.
            String[] tokens = line.getPrintLine().description.split(";");
            if (tokens[0].equals("_PNT_SUMMARY")) {
            	program = tokens[1];
            	customerId = tokens[2];
            }
            else if (tokens[0].equals("_PNT_INITIAL")) {
            	initial = Long.parseLong(tokens[1]);
            }
            else if (tokens[0].equals("_PNT_EARNED")) {
            	earned = Long.parseLong(tokens[1]);
            }
            else if (tokens[0].equals("_PNT_REDEEMED")) {
            	redeemed = Long.parseLong(tokens[1]);
            }
            else if (tokens[0].equals("_PNT_NET")) {
            	net = Long.parseLong(tokens[1]);
            }
            else if (tokens[0].equals("_PNT_BALANCE")) {
            	balance = Long.parseLong(tokens[1]);
            }
        }
    }



	/**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
        // The program and customerId are left out of the log line.
        return "PSM : "
        		+ "ini=" + initial
        		+ ",ear=" + earned
        		+ ",red=" + redeemed
        		+ ",net=" + net
        		+ ",bal=" + balance;
    }

	


	public long getInitial() {
		return initial;
	}


	public void setInitial(long initial) {
		this.initial = initial;
	}


	public long getEarned() {
		return earned;
	}


	public void setEarned(long earned) {
		this.earned = earned;
	}


	public long getRedeemed() {
		return redeemed;
	}


	public void setRedeemed(long redeemed) {
		this.redeemed = redeemed;
	}


	public long getNet() {
		return net;
	}


	public void setNet(long net) {
		this.net = net;
	}


	public long getBalance() {
		return balance;
	}


	public void setBalance(long balance) {
		this.balance = balance;
	}


	public String getProgram() {
		return program;
	}


	public void setProgram(String program) {
		this.program = program;
	}


	public String getCustomerId() {
		return customerId;
	}


	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
