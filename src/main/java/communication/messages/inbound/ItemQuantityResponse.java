/*
 * Parses an item quantity response: after the header the body must be exactly two characters,
 * parsed as the response flag; anything else raises the format exception.
 */
package communication.messages.inbound;

public class ItemQuantityResponse extends InboundMessage {
	private int responseFlag;

	public ItemQuantityResponse(String message) throws UEExceptionBadInboundMessageFormat {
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
