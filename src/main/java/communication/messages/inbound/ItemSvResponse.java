/*
 * Parses the ItemSvResponse message type (code 43): a header followed by exactly two digits stored
 * as the response flag.
 */
package communication.messages.inbound;

import communication.UEException;

public class ItemSvResponse extends InboundMessage {

	private int responseFlag;

	public ItemSvResponse(String message) throws UEException {
		message=preParse(message, 2); // minus 2 for responseFlag field to get total class length
		try{ 
		    // A flag of "-1" still parses, since Integer.parseInt accepts a leading sign.
		    responseFlag= Integer.parseInt(message.substring(0, 2));
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
    	}
	}

	public int getResponseFlag() {
		return responseFlag;
	}
}
