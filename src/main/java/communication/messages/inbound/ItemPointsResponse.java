/*
 * Parses an item points response whose 24-character message has a body of just a two-digit
 * response flag, kept without any range check.
 */
package communication.messages.inbound;

public class ItemPointsResponse  extends InboundMessage {
	private int responseFlag;

	public ItemPointsResponse(String message) throws UEExceptionBadInboundMessageFormat {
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
