/*
 * Thrown by checkVersion when the protocol version isn't accepted.
 */
package communication;

public class UEExceptionWrongVersion extends UEException {

	private static final long serialVersionUID = 1L;

	public UEExceptionWrongVersion() {
		super("Wrong Version");
	}
}
