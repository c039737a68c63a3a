/*
 * Unit tests for Board in JUnit 3 style. Each test method builds a new Board in the shared field,
 * so no state carries from one test to the next. The tests cover the smallest accepted size,
 * placing a piece, field lookup and the reported size.
 */
package test;

import components.Board;
import components.BoardPosition;
import components.Field;
import components.Piece;

import enums.EGColors;

import exceptions.BoardSizeTooSmallException;
import exceptions.IllegalPositionException;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Testklasse für die Klasse "Board"
 * 
 */
public class Test_Board extends TestCase {

	Board board;

	public void test_BoardConstructor() throws BoardSizeTooSmallException {
		board = new Board(5);
	}

	/**
	 * Size 4 must raise BoardSizeTooSmallException. Assert.fail runs only if the constructor
	 * returns, and the empty catch turns the expected exception into a pass.
	 */
	public void test_BoardContructorFailure() throws BoardSizeTooSmallException {
		try {
			board = new Board(4);
			Assert.fail("Expected exception");
		} catch (BoardSizeTooSmallException e) {
		}
	}

	public void test_setPiece() throws Exception {
		board = new Board(7);
		board.setPiece(new Piece(new Field(EGColors.PURPLE), new Field(
				EGColors.RED)), new BoardPosition(5, 7));
	}

	public void test_getField() throws Exception {
		board = new Board(5);
		board.getField(new BoardPosition(0, 0));
	}

	/**
	 * A negative y coordinate must be refused with IllegalPositionException.
	 */
	public void test_getFieldFailure() throws Exception {
		board = new Board(5);
		try {
			board.getField(new BoardPosition(0, -1));
			Assert.fail("Expected exeption");
		} catch (IllegalPositionException e) {

		}
	}

	public void test_getBoardSize() throws Exception {
		board = new Board(5);
		assertEquals(board.getBoardSize(), 5);
	}

}
