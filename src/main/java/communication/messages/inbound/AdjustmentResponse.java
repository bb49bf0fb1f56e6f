/*
 * Parses an adjustment response, whose body after the 22-character header is exactly one two-digit
 * response flag.
 */
package communication.messages.inbound;

import communication.UEException;

public class AdjustmentResponse extends InboundMessage {
	
    private int responseFlag;

    public AdjustmentResponse(String message) throws UEException {
    	// minus 2 for 2-character response ID field to get total length
    	message=preParse(message,2);
    	try{ 
		    // A non-numeric flag such as "A1" raises NumberFormatException, rethrown as the format
		    // exception with the body text.
		    responseFlag= Integer.parseInt(message.substring(0, 2));
    	}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
    	}
    }

	public int getResponseFlag() {
		return responseFlag;
	}
}
