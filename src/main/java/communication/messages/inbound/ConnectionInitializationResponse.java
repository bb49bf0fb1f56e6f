/*
 * Parses the reply to connection initialization: a 26-character body holding a two-digit status, a
 * 12-character location code, an 8-character protocol version and a 4-character build, then passes
 * the trimmed version and build to MessageVersions.checkVersion.
 */
package communication.messages.inbound;

import communication.MessageVersions;
import communication.UEException;

  /**
   * Since all these objects are never instantiated outside the InboundMessage 
   * class itself, the constructors are all protected
   */
  public class ConnectionInitializationResponse extends InboundMessage{

	private int statusIndicator;
	private String locationCode;
	private String protocolVersion;
	private String protocolBuild;

	public static final int ALL_IS_WELL=0;
	public static final int PROTOCOL_NOT_SUPPORTED=1;
	public static final int INVALID_LOCATION_CODE=2;
	public static final int LOCATION_CODE_MISMATCH=3;
	public static final int HOST_UNAVAILABLE=4;
	public static final int LOCAL_SERVER_PERFORMING_IPL=5;
	public static final int DATABASE_OFFLINE=6;

	protected ConnectionInitializationResponse(String message) throws UEException {
		message=preParse(message,26);
		try{ 
			statusIndicator = Integer.parseInt(message.substring(0, 2));  
			// Text fields are kept untrimmed, padding included; only the check call below uses
			// trimmed copies.
			locationCode= message.substring(2, 14);
			protocolVersion = message.substring(14, 22);  
			protocolBuild = message.substring(22, 26);
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
		}
		
		// Runs only after all four fields parsed; any exception it throws leaves this constructor,
		// and so InboundMessage.parse, with no object returned.
		MessageVersions.checkVersion(protocolVersion.trim(), protocolBuild.trim());
	}

	public int getStatusIndicator() {
		return statusIndicator;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public String getProtocolBuild() {
		return protocolBuild;
	}
	

}
