/*
 * Parses an item entry response whose body is a single two-digit flag; the four constants name
 * flag values 0 to 3, but parsing accepts any two-digit number without comparing against them.
 */
package communication.messages.inbound;

public class ItemEntryResponse extends InboundMessage {

	public static final int ITEM_SOLD = 0;
	public static final int GAS_ITEM_SOLD = 1;
	public static final int ITEM_RETURNED = 2;
	public static final int ITEM_RETURNED_FOR_PRICE_ADJUSTMENT = 3;
	 
	private int responseFlag;
	
	public ItemEntryResponse(String message) throws UEExceptionBadInboundMessageFormat {
		// minus 2 for responseFlag field to get total class length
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
