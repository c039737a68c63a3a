package ki;

import components.Field;
import components.Piece;
import components.Score;

import enums.EGColors;

/**
 * represent a single Piece which has a concrete Score
 */
public class KiPiece extends Piece {
	private static final long serialVersionUID = 5305910212233455973L;
	/**
	 * Stays null after the no-arg constructor until setScore is called, yet compareTo and toString
	 * read it.
	 */
	private Score score;	// the Score of the Piece
	
	public KiPiece() {
		
	}
	
	public KiPiece(Field root, Field end, Score score) {
		super(root, end);
		this.score = score;
	}

	/**
	 * @return the KiPiece score
	 */
	public Score getScore() {
		return score;
	}


	/**
	 * @param score the new KiPiece score to set
	 */
	public void setScore(Score score) {
		this.score = score;
	}
		
	
	/**
	 * Compares the Score of this piece with another piece for one Color.
	 * @param color is the Color which should be compared
	 * @param kiPiece is the piece with which this piece should be compared
	 * @return 1 this piece is bigger, 0 when equal or -1 when smaller
	 */
	public int compareTo(EGColors color, KiPiece kiPiece) {
		
		// Orders by one color only, so pieces equal here may differ in other colors. This is an
		// overload and is not Comparable.
		if (this.getScore().getPointArray()[color.ordinal()] < kiPiece.getScore().getPointArray()[color.ordinal()]) {
			return -1;
		} else if (this.getScore().getPointArray()[color.ordinal()] == kiPiece.getScore().getPointArray()[color.ordinal()]) {
			return 0;
		} else if (this.getScore().getPointArray()[color.ordinal()] > kiPiece.getScore().getPointArray()[color.ordinal()]) {
			return 1;
		} else 
			return 0;
	}
	
	@Override
	public String toString() {
		// Expects at least six entries in the point array; index i gets the label at position i of
		// this fixed order.
		return ("(" + this.getRoot().getxPos() + "|" + this.getRoot().getyPos() + "|" + this.getRoot().getColor() + 
				") " + "(" + this.getEnd().getxPos() + "|" + this.getEnd().getyPos() + "|" + this.getEnd().getColor() + ") " 
				+ "SCORE: RED " + this.score.getPointArray()[0] + " GREEN: " + this.score.getPointArray()[1] + " BLUE: " + this.score.getPointArray()[2] +
				" ORANGE: " + this.score.getPointArray()[3] + " YELLOW: " + this.score.getPointArray()[4] + " PURPLE: " + this.score.getPointArray()[5]);
	}	
}
