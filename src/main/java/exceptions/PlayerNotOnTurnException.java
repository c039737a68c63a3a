/*
 * Checked exception whose only payload is the constructor's message string.
 */
package exceptions;

public class PlayerNotOnTurnException extends Exception {
	private static final long serialVersionUID = 1L;

	public PlayerNotOnTurnException(String message) {
		super(message);
	}
}
