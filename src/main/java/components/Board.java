/*
 * Models a hexagonal board as a jagged array of rows whose lengths grow from boardSize+1 up to
 * 2*boardSize+1 in the middle row and then shrink again, with six coloured starting fields.
 * calcNeighbourPos finds neighbours with row-dependent offset rules, and placement, scoring and
 * the end-of-game check all build on it. setPiece checks that both halves of a piece land on empty
 * in-bound fields, colours them, and then has calcMovePoints count same-coloured runs from both
 * ends to give points per colour. isBoardFull and isLegalStartingArea read the same grid to detect
 * a finished game or a blocked area.
 */
package components;

import enums.Direction;
import enums.EGColors;

import exceptions.BoardSizeTooSmallException;
import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.StoneCouldNotBeSetException;

public class Board {
	/**
	 * Indexed as [row][index in row]: row i has boardSize+i+1 fields for i up to boardSize, and
	 * the rows below mirror them, so boardSize 5 gives 11 rows of lengths 6 up to 11 and back down
	 * to 6.
	 */
	private Field[][] gamePanel;
	private BoardPosition[] startingFields = new BoardPosition[EGConstants.FIELD_CORNERS];

	private int boardSize;

	public Board(int boardSize) throws BoardSizeTooSmallException {
		gamePanel = new Field[2 * boardSize + 1][]; // mehr als das hier
													// unsichtbare Feld hat das
													// Array nicht!
		this.boardSize = boardSize;
		if (boardSize < EGConstants.MINIMAL_BOARD_SIZE)
			throw new BoardSizeTooSmallException();
		// defineEmptyBoard must run before the starting fields are coloured, because it creates
		// the Field objects they index. With boardSize 5 the starting fields are (0,0), (5,0),
		// (10,0), (10,5), (5,10) and (0,5), which are the six corners.
		defineEmptyBoard();
		defineStartingFields();
		/* setzen der Startfelder */
		gamePanel[startingFields[0].getXPos()][startingFields[0].getYPos()].setColor(EGColors.RED);
		gamePanel[startingFields[0].getXPos()][startingFields[0].getYPos()].setAlreadyUsed(true);
		gamePanel[startingFields[1].getXPos()][startingFields[1].getYPos()].setColor(EGColors.GREEN);
		gamePanel[startingFields[1].getXPos()][startingFields[1].getYPos()].setAlreadyUsed(true);
		gamePanel[startingFields[2].getXPos()][startingFields[2].getYPos()].setColor(EGColors.BLUE);
		gamePanel[startingFields[2].getXPos()][startingFields[2].getYPos()].setAlreadyUsed(true);
		gamePanel[startingFields[3].getXPos()][startingFields[3].getYPos()].setColor(EGColors.ORANGE);
		gamePanel[startingFields[3].getXPos()][startingFields[3].getYPos()].setAlreadyUsed(true);
		gamePanel[startingFields[4].getXPos()][startingFields[4].getYPos()].setColor(EGColors.YELLOW);
		gamePanel[startingFields[4].getXPos()][startingFields[4].getYPos()].setAlreadyUsed(true);
		gamePanel[startingFields[5].getXPos()][startingFields[5].getYPos()].setColor(EGColors.PURPLE);
		gamePanel[startingFields[5].getXPos()][startingFields[5].getYPos()].setAlreadyUsed(true);
		this.boardSize = boardSize;
	}

	/**
	 * Builds a fresh board of the same size, then replaces every field with a copy of the source
	 * field's position and colour, so later changes to either board stay separate.
	 */
	public Board(Board b) throws BoardSizeTooSmallException {
		this(b.getBoardSize());
		for (int i = 0; i < gamePanel.length; i++) {
			for (int j = 0; j < gamePanel[i].length; j++) {
				gamePanel[i][j] = new Field(b.getGamePanel()[i][j]);
			}
		}
	}

	/**
	 * Each coordinate is boardSize itself or boardSize plus or minus MINIMAL_BOARD_SIZE, so the
	 * six points sit at a fixed offset from the middle row and index whatever the board size.
	 */
	private void defineStartingFields() {
		startingFields[0] = new BoardPosition(boardSize - (EGConstants.MINIMAL_BOARD_SIZE), boardSize - (EGConstants.MINIMAL_BOARD_SIZE));
		startingFields[1] = new BoardPosition(boardSize, boardSize - (EGConstants.MINIMAL_BOARD_SIZE));
		startingFields[2] = new BoardPosition(2 * boardSize - (boardSize - (EGConstants.MINIMAL_BOARD_SIZE)), boardSize - (EGConstants.MINIMAL_BOARD_SIZE));
		startingFields[3] = new BoardPosition(2 * boardSize - (boardSize - (EGConstants.MINIMAL_BOARD_SIZE)), boardSize);
		startingFields[4] = new BoardPosition(boardSize, 2 * boardSize - (boardSize - (EGConstants.MINIMAL_BOARD_SIZE)));
		startingFields[5] = new BoardPosition(boardSize - (EGConstants.MINIMAL_BOARD_SIZE), boardSize);
	}

	private void defineEmptyBoard() {
		for (int i = 0; i < boardSize; i++) {
			// Rows i and 2*boardSize-i have the same length boardSize+i+1, so both halves are
			// built in one pass and the longest middle row is filled in afterwards.
			Field innerArrayLeft[] = new Field[boardSize + (i + 1)], innerArrayRight[] = new Field[boardSize + (i + 1)];
			for (int k = 0; k < innerArrayLeft.length; k++) // obere Haelfte des Boardes erzeugen
			{
				innerArrayLeft[k] = new Field(i, k);
			}
			for (int k = 0; k < innerArrayRight.length; k++) {
				innerArrayRight[k] = new Field(2 * boardSize - i, k);
			}
			gamePanel[i] = innerArrayLeft;
			gamePanel[2 * boardSize - i] = innerArrayRight;
		}
		Field innerArray[] = new Field[2 * boardSize + 1];
		for (int i = 0; i < innerArray.length; i++) {
			innerArray[i] = new Field(boardSize, i);
		}
		gamePanel[boardSize] = innerArray;
	}

	/**
	 * The row is checked first because the valid index range depends on that row's length. With
	 * boardSize 5, (10,5) is inside but (10,6) is not.
	 */
	public boolean isLegalBound(BoardPosition position) {

		if (position == null) {
			return false;
		}
		int xLength = gamePanel.length;
		int xPos = position.getXPos();
		if (!(xPos >= 0 && xPos < xLength)) {
			return false;
		}

		int yLength = gamePanel[xPos].length;
		int yPos = position.getYPos();
		if (!(yPos >= 0 && yPos < yLength)) {
			return false;
		}
		return true;
	}

	private boolean isLegalPosition(BoardPosition position) {
        return isLegalBound(position) && isLegalSet(position);
	}

	/**
	 * Only tests whether the field is uncoloured. The array is indexed directly, so a non-null
	 * position must already be within bounds.
	 */
	public boolean isLegalSet(BoardPosition rootPos) {

		if (rootPos == null)
			return false;
		if (gamePanel[rootPos.getXPos()][rootPos.getYPos()].getColor() == null)
			return true;
		return false;

	}

	/**
	 * berechnet direkt die neue Position der Componente von der gegebenen
	 * Position aus auf diesem Board
	 * 
	 * @param givenPosition
	 *            Die Position von der der Nachbar bestimmt werden soll.
	 * @param direction
	 *            die Richtung des Nachbarn
	 * @return die neue Position, oder null, wenn sie ausserhalb des Boards liegt
	 */
	public BoardPosition calcNeighbourPos(BoardPosition givenPosition, Direction direction) {
		BoardPosition position = new BoardPosition(givenPosition.getXPos(), givenPosition.getYPos());
		switch (direction) {
		// TOP_RIGHT and BOTTOM_LEFT, RIGHT and LEFT, and BOTTOM_RIGHT and TOP_LEFT undo each other.
		case TOP_RIGHT:
			position.setYPos(position.getYPos() - 1);
			break;

		case RIGHT:
			// From the middle row on, rows shrink, so moving right into the next row also lowers
			// the index by one. With boardSize 5, (5,3) moved RIGHT gives (6,2), while (2,3) gives
			// (3,3).
			if (position.getXPos() >= boardSize) {
				position.setXPos(position.getXPos() + 1);
				position.setYPos(position.getYPos() - 1);
			} else
				position.setXPos(position.getXPos() + 1);
			break;

		case BOTTOM_RIGHT:
			// Mirror of RIGHT: in the upper half the next row is longer, so the index rises by one
			// there instead.
			if (position.getXPos() >= boardSize) {
				position.setXPos(position.getXPos() + 1);
			} else {
				position.setXPos(position.getXPos() + 1);
				position.setYPos(position.getYPos() + 1);
			}
			break;

		case BOTTOM_LEFT:
			position.setYPos(position.getYPos() + 1);
			break;

		case LEFT:
			// LEFT and TOP_LEFT apply the same shape rule from the other side: at or above the
			// middle row, the previous row is shorter.
			if (position.getXPos() <= boardSize)
				position.setXPos(position.getXPos() - 1);
			else {
				position.setXPos(position.getXPos() - 1);
				position.setYPos(position.getYPos() + 1);
			}
			break;

		case TOP_LEFT:
			if (position.getXPos() <= boardSize) {
				position.setXPos(position.getXPos() - 1);
				position.setYPos(position.getYPos() - 1);
			} else
				position.setXPos(position.getXPos() - 1);
			break;

		default:
			break;
		}
		// The shift is applied first and checked afterwards, so a result outside the jagged array
		// comes back as null instead of as an invalid position.
		if (isLegalBound(position))
			return position;
		return null;
	}

	/**
	 * Gives the opposite direction. calcMovePoints uses it to skip the field already covered by
	 * the piece's root.
	 */
	private Direction negateDirection(Direction direction) {
		switch (direction) {
		case TOP_RIGHT:
			return Direction.BOTTOM_LEFT;
		case RIGHT:
			return Direction.LEFT;
		case BOTTOM_RIGHT:
			return Direction.TOP_LEFT;
		case BOTTOM_LEFT:
			return Direction.TOP_RIGHT;
		case LEFT:
			return Direction.RIGHT;
		case TOP_LEFT:
			return Direction.BOTTOM_RIGHT;
		}
		return null;
	}

	/**
	 * Walks from rootPos and from endPos in every direction except the one pointing at the piece's
	 * other half, adding one point to that end's colour for each consecutive field of the same
	 * colour. A walk stops at the first field of another colour, and stepping off the board ends
	 * it through the surrounding catch. For example, a red root with two red fields in a line to
	 * its left earns 2 red points. The result is indexed by colour ordinal.
	 */
	public int[] calcMovePoints(Piece piece, BoardPosition rootPos, BoardPosition endPos) {
		int movementPoints[] = new int[EGColors.values().length];
		BoardPosition modifyingRootPos = rootPos, modifyingEndPos = endPos;
		for (Direction d : Direction.values()) {
			if (d == piece.getDirection()) // Richtung, in die die Komponente
											// legt, nicht beachten!
				continue;
			try {
				while (gamePanel[calcNeighbourPos(modifyingRootPos, d).getXPos()][calcNeighbourPos(
						modifyingRootPos, d).getYPos()].getColor() == piece.getRoot().getColor()
						&& calcNeighbourPos(modifyingRootPos, d) != null) {
					movementPoints[piece.getRoot().getColor().ordinal()]++;
					modifyingRootPos = calcNeighbourPos(modifyingRootPos, d);
				}
			} catch (Exception e) {
			}
			// Reset so that each direction starts again from the piece's own field.
			modifyingRootPos = rootPos;
		}
		for (Direction d : Direction.values()) {
			if (d == negateDirection(piece.getDirection())) //damit die neu gesetzte Komponente nicht gleich wieder mitgezaehlt wird!
				continue;
			try {
				while (gamePanel[calcNeighbourPos(modifyingEndPos, d).getXPos()][calcNeighbourPos(modifyingEndPos, d)
						.getYPos()].getColor() == piece.getEnd().getColor()
						&& calcNeighbourPos(modifyingEndPos, d) != null) {
					movementPoints[piece.getEnd().getColor().ordinal()]++;
					modifyingEndPos = calcNeighbourPos(modifyingEndPos, d);
				}
			} catch (Exception e) {
			}
			modifyingEndPos = endPos;
		}

		return movementPoints;
	}

	/**
	 * Returns the six neighbours indexed by direction ordinal, with null for neighbours off the
	 * board. It throws as soon as an on-board neighbour is coloured.
	 */
	public BoardPosition[] isLegalStartingArea(BoardPosition rootPosition) throws IllegalNeighbourException {
		BoardPosition endPosition, aroundRoot[] = new BoardPosition[EGConstants.NUMBER_OF_DIRECTIONS];
		for (Direction d : Direction.values()) {
			endPosition = calcNeighbourPos(rootPosition, d);
			if (endPosition != null && !isLegalSet(endPosition)) {
				throw new IllegalNeighbourException();
			}
			aroundRoot[d.ordinal()] = endPosition;
		}
		return aroundRoot;
	}

	// wirft EndOfGameException, wenn kein leeres Feld mehr einen leeren Nachbarn hat
	public void isBoardFull() throws EndOfGameException{
		boolean flag=false;
		for (int i=0; i<gamePanel.length;i++){
			for (int j =0; j<gamePanel[i].length;j++){
				if (gamePanel[i][j].getColor()==null){
					for (Direction d: Direction.values()){
						BoardPosition position = new BoardPosition(i,j);
						position=calcNeighbourPos(position,d);
						// isLegalSet returns false for null, so neighbours off the board never
						// count as free. A single empty field next to another empty field is
						// enough to keep the game going.
						if (isLegalSet(position)){
							flag =true;
							break;
						}
						
					}
				}
				// The flag breaks out of all three loops once a free pair is found.
				if (flag){
					break;
				}
			}
			if (flag){
				break;
			}
		}
		if (!flag){
			throw new EndOfGameException();
		}
	}
	
	public int[] setPiece(Piece piece, BoardPosition rootPos) throws IllegalNeighbourException, IllegalSetException, IllegalPositionException, StoneCouldNotBeSetException{
		// The end position comes from the root and the piece's direction. An end that leaves the
		// board is null and fails isLegalPosition, so both halves must be in bounds and empty
		// before anything is coloured.
		BoardPosition newRootPos = new BoardPosition(rootPos.getXPos(),
				rootPos.getYPos());
		BoardPosition endPos = calcNeighbourPos(newRootPos, piece.getDirection());
		if (!isLegalPosition(newRootPos) || !isLegalPosition(endPos))
			throw new StoneCouldNotBeSetException();
		gamePanel[newRootPos.getXPos()][newRootPos.getYPos()].setColor(piece
				.getRoot().getColor());
		gamePanel[endPos.getXPos()][endPos.getYPos()].setColor(piece
				.getEnd().getColor());
		gamePanel[newRootPos.getXPos()][newRootPos.getYPos()]
				.setAlreadyUsed(true);
		gamePanel[endPos.getXPos()][endPos.getYPos()]
				.setAlreadyUsed(true);
		// Returns the points gained per colour ordinal for this placement.
		return calcMovePoints(piece, newRootPos, endPos);
	}
	
	/**
	 * Null and out-of-range positions both throw, because isLegalBound rejects null.
	 */
	public Field getField(BoardPosition position) throws IllegalPositionException{
		if (isLegalBound(position))
			return gamePanel[position.getXPos()][position.getYPos()];
		else
			throw new IllegalPositionException();
	}
	
	/**
	 * Returns the direction in which bp2 is a direct neighbour of bp1, or null when the two are
	 * not adjacent.
	 */
	public Direction getDirectionFromBoardPositions(BoardPosition bp1, BoardPosition bp2, int boardSize){
		for (Direction correctDirection : Direction.values()){
			if (bp2.equals(calcNeighbourPos(bp1, correctDirection)))
				return correctDirection;
		}
		return null;
	}
	/**
	 * @return the boardSize
	 */
	public int getBoardSize() {
		return boardSize;
	}

	/**
	 * @return the startingFields
	 */
	public BoardPosition[] getStartingFields() {
		return startingFields;
	}

	/**
	 * Returns the live array, so changes made through it alter this board.
	 */
	public Field[][] getGamePanel() {
		return gamePanel;
	}
}
