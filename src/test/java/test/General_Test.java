package test;

import components.Board;

import exceptions.BoardSizeTooSmallException;

import java.io.IOException;

import ki.KiPlayer;

import main.EinfachGenial;

import network.PieceStorage;

/**
 * Builds a game by hand instead of through a server: a size-5 board, one KI player and six pieces
 * drawn from a PieceStorage.
 */
public class General_Test {

	/**
	 * Testmethode um komplizierte Funktionalitäten im Auge behalten zu können
	 * 
	 * @param args
	 *            Nicht relevant
	 * @throws BoardSizeTooSmallException
	 *             Wird nicht geworfen
	 * @throws IOException
	 */
	public static void main(String[] args) throws BoardSizeTooSmallException,
			IOException {
		EinfachGenial eg = new EinfachGenial();
		eg.setBoard(new Board(5));
		eg.addPlayer(new KiPlayer(0, null, "Peter"));
		PieceStorage pieceStorage = new PieceStorage();
		// Six draws give the same hand size that startGame deals to each player in
		// Test_LocalServer.
		for (int k = 0; k < 6; k++) {
			eg.getPlayer(0).addPiece(pieceStorage.pullPiece());
		}

	}

}
