/*
 * Represents message ID 90, which must carry no body after the 22-character header.
 */
package communication.messages.inbound;

import communication.UEException;

public class UnsupportedResponse extends InboundMessage {

	public UnsupportedResponse(String message) throws UEException{
    	message= preParse(message, 0);
	}

}
