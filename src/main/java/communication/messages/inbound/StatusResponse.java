package communication.messages.inbound;

/**
 * Since all these objects are never instantiated outside the InboundMessage 
 * class itself, the constructors are all protected
 */
public class StatusResponse extends InboundMessage {
	private int responseType;
	/**
	 * Values of responseType.
	 */
	public static final int POLL = 0;
	public static final int LOADING_PROMOTIONAL_DATA = 1;

	protected StatusResponse(String message) throws UEExceptionBadInboundMessageFormat {
		// minus 2 for responseType field to get total class length
		message=preParse(message,2);
		// The body is the 2-digit responseType only. preParse rejected any other length, and
		// non-digits are rethrown here.
		try{ 
		    responseType= Integer.parseInt(message.substring(0, 2));
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
		}
    }
	public int getResponseType() {
		return responseType;
	}
}
