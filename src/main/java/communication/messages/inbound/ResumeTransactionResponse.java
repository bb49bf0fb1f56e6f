/*
 * Parses a resume transaction response whose body is one two-digit flag; the constants split
 * results into success codes 0 and 1 and failure codes 10 and 11, though any two-digit value is
 * stored.
 */
package communication.messages.inbound;

public class ResumeTransactionResponse extends InboundMessage {

	public static final int SUCCESS_COMPLETE=0;
	public static final int SUCCESS_INITIALIZED=1;
	public static final int FAILED_RESUMEID_NOT_MATCHED=10;
	public static final int FAILED_UNABLE_TO_LOAD_DATA=11;
	
	private int responseFlag;

	public ResumeTransactionResponse(String message) throws UEExceptionBadInboundMessageFormat {
		// minus 2 for responseFlag field to get total class length
		message=preParse(message, 2); 
		try{ 
		    responseFlag= Integer.parseInt(message.substring(0, 2));
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
		}
	}

	public int getResponseFlag() {
		return responseFlag;
	}

}
