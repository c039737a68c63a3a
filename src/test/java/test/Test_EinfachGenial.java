/*
 * Tests EinfachGenial game logic. setUp builds a fresh game with a 7-sized board before each test.
 * The tests cover a first move, the start rule after a refused move, adding each kind of player,
 * and winner calculation from fixed scores. A BoardSizeTooSmallException in setUp is swallowed.
 */
package test;

import components.Board;
import components.BoardPosition;
import components.Field;
import components.HumanPlayer;
import components.Piece;
import components.Score;

import enums.Direction;
import enums.EGColors;

import exceptions.BoardSizeTooSmallException;
import exceptions.BonusMoveException;
import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalNumberOfPiecesException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.StoneCouldNotBeSetException;

import junit.framework.TestCase;

import ki.KiPlayer;

import main.EinfachGenial;

import network.LocalServer;
import network.NetworkPlayer;

import org.junit.Before;

/**
 * Testklasse für die Klasse "EinfachGenial"
 *
 */
public class Test_EinfachGenial extends TestCase {

	EinfachGenial eg;

	@Override
	@Before
	public void setUp() {
		try {
			eg = new EinfachGenial();
			eg.setBoard(new Board(7));
		} catch (BoardSizeTooSmallException e) {
		}
	}

	public void test_gameMove() throws IllegalNumberOfPiecesException,
			IllegalNeighbourException, NoLegalStartingPointException,
			IllegalSetException, IllegalPositionException, BonusMoveException,
			StoneCouldNotBeSetException, EndOfGameException {
		eg.addPlayer(new HumanPlayer(0, null, "Name"));
		Piece piece = new Piece(new Field(EGColors.RED), new Field(EGColors.RED));
		piece.setDirection(Direction.BOTTOM_RIGHT);
		// The root is at (3, 2) with direction BOTTOM_RIGHT. The test passes if gameMove for
		// player id 0 throws none of its declared exceptions.
		eg.gameMove(piece, new BoardPosition(3, 2), 0);
	}

	/**
	 * A first move refused because its root lies on the start field (2, 2) itself leaves the
	 * start rule in force: a move in the middle of the board is still refused.
	 */
	public void test_refusedFirstMoveKeepsStartRule() throws Exception {
		eg.addPlayer(new HumanPlayer(0, null, "Name"));
		Piece piece = new Piece(new Field(EGColors.RED), new Field(EGColors.RED));
		piece.setDirection(Direction.RIGHT);
		try {
			eg.gameMove(piece, new BoardPosition(2, 2), 0);
			fail();
		} catch (StoneCouldNotBeSetException e) {
		}
		try {
			// The same piece is reused. Expecting NoLegalStartingPointException instead of success
			// shows that the refused move did not count as the first move.
			eg.gameMove(piece, new BoardPosition(7, 7), 0);
			fail();
		} catch (NoLegalStartingPointException e) {
		}
	}

	public void test_addPlayer() throws IllegalNumberOfPiecesException {
		LocalServer ls = new LocalServer(eg);
		// Adds one player of each kind, HumanPlayer, NetworkPlayer and KiPlayer, with ids 0 to 2
		// sharing one LocalServer. The test passes if none of them throws.
		eg.addPlayer(new HumanPlayer(0, ls, "Name"));
		eg.addPlayer(new NetworkPlayer(1, ls, "Name"));
		eg.addPlayer(new KiPlayer(2, ls, "Name"));
	}

	public void test_getBoard() {
		eg.getBoard();
	}

	public void test_calculateWinner() throws BoardSizeTooSmallException {
		// This local game with its own 5-sized board shadows the field eg, so the game built in
		// setUp is not used here.
		EinfachGenial eg = new EinfachGenial();
		eg.setBoard(new Board(5));
		eg.addPlayer(new HumanPlayer(0, null, new Score(new int[] { 1, 1, 1, 1,
				1, 1 }), null, "1"));
		eg.addPlayer(new HumanPlayer(0, null, new Score(new int[] { 1, 1, 1, 2,
				1, 1 }), null, "2"));
		eg.addPlayer(new HumanPlayer(0, null, new Score(new int[] { 4, 4, 0, 4,
				4, 4 }), null, "3"));
		eg.addPlayer(new HumanPlayer(0, null, new Score(new int[] { 1, 0, 0, 1,
				0, 1 }), null, "4"));
		// The lowest colour scores of players 1 to 4 are 1, 1, 0 and 0. Expecting "2" means
		// players 1 and 2 tie on their lowest value, and 2 differs only by a single 2 where player
		// 1 has a 1.
		assertEquals("2", eg.calculateWinner());
	}

}
