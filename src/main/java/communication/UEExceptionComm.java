/*
 * Socket failure; every message gets a fixed comm-error prefix.
 */
package communication;

public class UEExceptionComm extends UEException {

	private static final long serialVersionUID = 1L;

	public UEExceptionComm (String message) {
		super("AMS Server Socket comm error " + message);
	}
}
