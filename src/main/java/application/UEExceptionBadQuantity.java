package application;

import communication.UEException;

/******************************************
 * Exception when quantity is bad
 *
 */

public class UEExceptionBadQuantity extends UEException {
	
	/**
	 * Fixed serialization version for this exception class.
	 */
	private static final long serialVersionUID = 1L;// unique id for serialization

	/**
	 * The message is passed to UEException, which this class extends.
	 */
	public UEExceptionBadQuantity(String message) {
		super(message);
	}

}
