package application.transaction;

// B
// UEE trackingID (int)
// Resume Id (String)
public class SuspendTransactionDataResponse extends DefaultDataResponse {

	/**
	 * There is no default flag; resumeId starts as an empty string, not null.
	 */
	public SuspendTransactionDataResponse (int responseFlag) {
		super(responseFlag);
	}
	
	public String resumeId  = "";

}
