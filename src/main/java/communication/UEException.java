/*
 * Checked base exception of the communication layer, carrying only a message.
 */
package communication;

public class UEException extends Exception {

	private static final long serialVersionUID = 1L;

	public UEException (String message) {
		super(message);
	}

}
