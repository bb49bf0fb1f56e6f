/*
 * Thrown by checkVersion for an unknown or mismatched build.
 */
package communication;

public class UEExceptionWrongBuild extends UEException {

	private static final long serialVersionUID = 1L;

	public UEExceptionWrongBuild() {
		super("Wrong Build");
	}
}
