package communication.messages.inbound;

import communication.UEException;

/**
 * Since all these objects are never instantiated outside the InboundMessage 
 * class itself, the constructors are all protected
 */
public class BeginTransactionResponse extends InboundMessage {

	private int responseFlag;

	/**
	 * Values of responseFlag.
	 */
	public static final int ALL_IS_WELL=0;
	public static final int PROMOTION_DATA_UNAVAILABLE=1;
	public static final int DUPLICATE_TRANSACTION_ID=2;
	
	
	protected BeginTransactionResponse(String message) throws UEException {
		// minus 2 for responseFlag field to get total class length
		message=preParse(message, 2);
		// The body is exactly two digits. Integer.parseInt rejects spaces, so the flag must be
		// zero-padded, e.g. "02".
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
