package application;

import communication.UEException;

/******************************************
 * Exception when price is bad
 *
 */

public class UEExceptionBadPrice extends UEException {
	
	/**
	 * Fixed serialization version for this exception class.
	 */
	private static final long serialVersionUID = 1L;// unique id for serialization

	/**
	 * Thrown by convertPriceToEngine; UEApplication answers 2005.
	 */
	public UEExceptionBadPrice(String message) {
		super(message);
	}

}
