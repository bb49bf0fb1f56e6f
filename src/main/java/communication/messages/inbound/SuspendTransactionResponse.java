/*
 * Parses a suspend transaction response: a 32-character body holding a two-digit flag and a
 * 30-character resume ID.
 */
package communication.messages.inbound;

public class SuspendTransactionResponse extends InboundMessage {

	/**
	 * 0 means suspended and codes 10 to 12 report failures; the parsed flag is stored without
	 * checking against them.
	 */
	public static final int SUSPENDED=0;
	public static final int RESUMEID_INVALID=10;
	public static final int RESUMEID_DUPLICATED=11;
	public static final int SERIALIZATION_FAILED=12;
	
	private int responseFlag;
	private String resumeId;

	public SuspendTransactionResponse(String message) throws UEExceptionBadInboundMessageFormat {
		message=preParse(message,32);
		try{ 
		    responseFlag= Integer.parseInt(message.substring(0, 2));
		    // Kept untrimmed, with its padding.
		    resumeId = message.substring(2, 32);
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
    	}
	}

	public int getResponseFlag() {
		return responseFlag;
	}

	public String getResumeId() {
		return resumeId;
	}
}
