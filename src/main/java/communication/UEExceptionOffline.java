/*
 * Thrown by SocketComm send and receive while offline.
 */
package communication;

public class UEExceptionOffline extends UEException {

	private static final long serialVersionUID = 1L;

	public UEExceptionOffline( String message )   {
		super(message);
	}
}
