/*
 * Parses a cancel-operation response: the header must be followed by a body of exactly two digits,
 * kept as the response flag without range checks.
 */
package communication.messages.inbound;

public class CancelOperationResponse extends InboundMessage {
	private int responseFlag;

	public CancelOperationResponse(String message) throws UEExceptionBadInboundMessageFormat {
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
