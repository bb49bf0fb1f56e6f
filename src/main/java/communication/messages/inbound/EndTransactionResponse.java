package communication.messages.inbound;

import communication.UEException;

/**
 * Since all these objects are never instantiated outside the InboundMessage 
 * class itself, the constructors are all protected
 */
public class EndTransactionResponse extends InboundMessage{

	private int responseFlag;
	
	protected EndTransactionResponse(String message) throws UEException {
		// minus 2 for responseFlag field to get total class length
		message=preParse(message,2);
		// Reached only with a 2-character body; a non-numeric flag becomes
		// UEExceptionBadInboundMessageFormat carrying the body text.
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
