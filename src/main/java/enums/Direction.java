package enums;

/**
 * Die sechs Nachbarrichtungen eines Hexagons, im Uhrzeigersinn. Board, Piece und
 * RotatablePieceButton rechnen mit den Ordinalzahlen in dieser Reihenfolge.
 */
public enum Direction {
	TOP_RIGHT, RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, LEFT, TOP_LEFT
}
