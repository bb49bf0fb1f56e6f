/*
 * Parses a trigger code response: the header plus a two-digit response flag, 24 characters in all,
 * with the flag stored as parsed.
 */
package communication.messages.inbound;

public class TriggerCodeResponse extends InboundMessage {

	private int responseFlag;

	public TriggerCodeResponse(String message) throws UEExceptionBadInboundMessageFormat {
		message=preParse(message, 2); // minus 2 for responseFlag field to get total class length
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
