/*
 * Signals an inbound message that fails header, length, ID or field parsing.
 */
package communication.messages.inbound;

import communication.UEException;

public class UEExceptionBadInboundMessageFormat extends UEException {

	private static final long serialVersionUID = 1L;
	public UEExceptionBadInboundMessageFormat(String message) {
		super(message);
	}

}
