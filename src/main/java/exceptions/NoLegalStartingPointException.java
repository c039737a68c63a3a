/*
 * Checked exception with no message or data; only its type matters.
 */
package exceptions;

public class NoLegalStartingPointException extends Exception {
	private static final long serialVersionUID = 1L;
}
