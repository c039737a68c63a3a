package exceptions;

/**
 * Das Spiel ist zu Ende: das Brett ist voll oder ein Spieler hat in jeder Farbe 18 Punkte.
 */
public class EndOfGameException extends Exception {
	private static final long serialVersionUID = 1L;

	public EndOfGameException() {
	}

	public EndOfGameException(int playerID) {
		super("Spieler " + playerID + " hat die Hoechstpunktzahl erreicht");
	}
}
