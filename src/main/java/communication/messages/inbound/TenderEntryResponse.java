/*
 * Parses a tender entry response, whose 24-character message is the header plus a two-digit
 * response flag; a body of any other length fails in preParse.
 */
package communication.messages.inbound;

public class TenderEntryResponse extends InboundMessage {
    
	private int responseFlag;

    public TenderEntryResponse(String message) throws UEExceptionBadInboundMessageFormat {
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
