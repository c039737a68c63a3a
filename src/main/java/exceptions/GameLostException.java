/*
 * Checked exception whose only payload is the constructor's message string.
 */
package exceptions;

public class GameLostException extends Exception {
	private static final long serialVersionUID = 1L;

	public GameLostException(String message) {
		super(message);
	}
}
