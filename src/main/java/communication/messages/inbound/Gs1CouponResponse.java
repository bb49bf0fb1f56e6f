/*
 * Parses a GS1 coupon response, requiring the body after the header to be exactly two characters
 * that parse as the integer response flag.
 */
package communication.messages.inbound;

public class Gs1CouponResponse extends InboundMessage  {

	private int responseFlag;

	public Gs1CouponResponse(String message) throws UEExceptionBadInboundMessageFormat {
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
