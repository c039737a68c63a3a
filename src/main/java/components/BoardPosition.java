/*
 * Mutable x and y coordinates with value equality, so two instances with the same pair are equal
 * and hash alike. The copy constructor reads both values from another position through its
 * getters.
 */
package components;

/**
 * Eine Position auf dem Board: x waehlt die Reihe, y das Feld in der Reihe.
 */
public class BoardPosition {
	private int xPos;
	private int yPos;

	public BoardPosition(int xPos, int yPos) {
		this.xPos = xPos;
		this.yPos = yPos;
	}

	public BoardPosition(BoardPosition position) {
		this(position.getXPos(), position.getYPos());
	}

	public int getXPos() {
		return xPos;
	}

	public void setXPos(int xPos) {
		this.xPos = xPos;
	}

	public int getYPos() {
		return yPos;
	}

	public void setYPos(int yPos) {
		this.yPos = yPos;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BoardPosition))
			return false;
		BoardPosition other = (BoardPosition) obj;
		return xPos == other.xPos && yPos == other.yPos;
	}

	@Override
	public int hashCode() {
		// Different pairs can share a hash: (0,31) and (1,0) both give 31, and equals still tells
		// them apart.
		return 31 * xPos + yPos;
	}

	@Override
	public String toString() {
		return "(" + xPos + "," + yPos + ")";
	}
}
