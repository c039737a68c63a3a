package enums;

import java.awt.Color;

/**
 * Die sechs Spielfarben. Die Reihenfolge ist fest: Board, PieceStorage und das Netzwerkprotokoll
 * arbeiten mit den Ordinalzahlen.
 */
public enum EGColors {
	RED(Color.RED), GREEN(new Color(0, 160, 0)), BLUE(Color.BLUE), ORANGE(Color.ORANGE), YELLOW(Color.YELLOW), PURPLE(new Color(150, 0, 200));

	private final Color color;

	private EGColors(Color color) {
		this.color = color;
	}

	/**
	 * @return die Farbe, in der diese Spielfarbe gezeichnet wird
	 */
	public Color getColor() {
		return color;
	}
}
