/*
 * Parses a total response: a 23-character body of a two-digit flag, a one-digit precision and two
 * ten-digit totals, net then gross.
 */
package communication.messages.inbound;

public class TotalResponse extends InboundMessage {

	public static final int POSITIVE_ACK=0;
	public static final int PHONE_HOME_RETRY=1;
	public static final int TOTAL_AMOUNT_MISMATCH=10;
	public static final int USER_TOTAL_AMOUNT_MISMATCH=11;
	
	private int responseFlag;
	private int totalPrecision;
	private long netTotal;
	private long grossTotal;

	public TotalResponse(String message) throws UEExceptionBadInboundMessageFormat {
		
		message=preParse(message, 23);
		try{ 
		    responseFlag= Integer.parseInt(message.substring(0, 2));
		    totalPrecision = Integer.parseInt(message.substring(2, 3));
		    // Ten digits can exceed the int range, hence long. Body 00200000123450000012500 gives
		    // flag 0, precision 2, net 12345 and gross 12500; no scaling by precision happens
		    // here.
		    netTotal = Long.parseLong(message.substring(3, 13));
		    grossTotal = Long.parseLong(message.substring(13, 23));
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
    	}
	}

	public int getResponseFlag() {
		return responseFlag;
	}

	public int getTotalPrecision() {
		return totalPrecision;
	}

	public long getNetTotal() {
		return netTotal;
	}

	public long getGrossTotal() {
		return grossTotal;
	}

}
