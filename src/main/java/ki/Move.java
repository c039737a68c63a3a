/*
 * Plain data holder for one candidate move; KiPlayer_J reads its piece, direction and
 * boardPosition to play it.
 */
package ki;

import components.BoardPosition;
import components.Piece;
import components.Score;

import enums.Direction;

public class Move {
	/*
	 * Ein Zug: Piece, Direction und Boardposition, sowie der dazugehoerige Score.
	 */
	public Piece piece;
	public Direction direction;
	public BoardPosition boardPosition;
	public Score score;

	public Move(Piece piece, Direction direction, BoardPosition boardPosition, Score score) {
		this.piece = piece;
		this.direction = direction;
		this.boardPosition = boardPosition;
		this.score = score;
	}

	@Override
	public String toString() {
		return piece + " " + direction + " " + boardPosition + " " + score;
	}
	
	/**
	 * Compares all four fields with their equals; Move keeps Object's identity equals, and a null
	 * field on this move throws NullPointerException.
	 */
	public boolean equalsMove(Move otherMove) {
		if (piece.equals(otherMove.piece) &&
				direction.equals(otherMove.direction) &&
				boardPosition.equals(otherMove.boardPosition) &&
				score.equals(otherMove.score)) {
			return true;
		}
		return false;
	}
}
