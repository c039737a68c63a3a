/*
 * Tests LocalServer driving an EinfachGenial game on a 5-sized board. Each test builds its own
 * game and server and adds players through addPlayerToGame. It calls startGame before anything
 * that needs dealt pieces or a turn order. The assertions read the game back through getEG.
 */
package test;

import components.Board;
import components.BoardPosition;
import components.Field;
import components.HumanPlayer;
import components.Piece;
import components.Player;

import exceptions.BoardSizeTooSmallException;
import exceptions.IllegalPositionException;

import main.EinfachGenial;

import network.LocalServer;
import network.NetworkPlayer;

import org.junit.Assert;
import org.junit.Test;

/**
 * Testklasse für die Klasse "LocalServer"
 * 
 */
public class Test_LocalServer {

	@Test
	public void testMove() throws BoardSizeTooSmallException, IllegalPositionException {

		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		HumanPlayer player = new HumanPlayer(0, ls);
		ls.addPlayerToGame(player);
		// startGame(0) must come first, because the next line takes the player's first piece and
		// testStartGame shows that pieces are dealt there.
		ls.startGame(0);
		Piece firstPiece = player.getPieces().get(0);
		BoardPosition bp = new BoardPosition(0, 1);
		player.sendMove(firstPiece, bp);
		// Position (0, 1) must now hold a field with the piece's root colour, compared by Field
		// equality including the coordinates.
		Assert.assertEquals(new Field(0, 1, firstPiece.getRoot().getColor()),
				ls.getEG().getBoard().getField(bp));
	}

	@Test
	public void testChat() throws BoardSizeTooSmallException {

		
	}

	@Test
	public void testAddPlayerToGame() throws BoardSizeTooSmallException {

		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		HumanPlayer playerToAdd = new HumanPlayer(0, ls);
		ls.addPlayerToGame(playerToAdd);
		// assertSame checks identity: the game keeps the exact object passed in at index 0.
		Assert.assertSame(ls.getEG().getPlayer(0), playerToAdd);
	}

	@Test
	public void testStartGame() throws BoardSizeTooSmallException {

		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		Player player1 = new HumanPlayer(0, ls, "1");
		Player player2 = new HumanPlayer(1, ls, "2");
		Player player3 = new HumanPlayer(2, ls, "3");
		Player player4 = new HumanPlayer(3, ls, "4");
		ls.addPlayerToGame(player1);
		ls.addPlayerToGame(player2);
		ls.addPlayerToGame(player3);
		ls.addPlayerToGame(player4);
		ls.startGame(0);

		// Starting with index 0 is expected to put player 0 on turn.
		Assert.assertEquals(0, ls.getPlayerOnTurnID());
		Assert.assertEquals(4, ls.getNumberOfPlayers());

		// jeder Spieler soll sechs Steine zugespielt bekommen haben
		for (Player curPlayer : ls.getEG().getPlayers()) {
			Assert.assertEquals(6, curPlayer.getPieces().size());
		}
	}

	@Test
	public void testGetNextHumanPlayerInSequence()
			throws BoardSizeTooSmallException {

		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		Player player1 = new HumanPlayer(0, ls, "Mensch1");
		Player player2 = new NetworkPlayer(1, ls, "Netzwerk1");
		Player player3 = new HumanPlayer(2, ls, "Mensch2");
		Player player4 = new NetworkPlayer(3, ls, "Netzwerk2");
		ls.addPlayerToGame(player1);
		ls.addPlayerToGame(player2);
		ls.addPlayerToGame(player3);
		ls.addPlayerToGame(player4);
		ls.startGame(0);

		// Humans have ids 0 and 2, and network players have ids 1 and 3. After 3 the sequence
		// wraps to human 0, and after 1 the next human is 2.
		Assert.assertEquals(0, ls.getNextHumanPlayerInSequence(3));
		Assert.assertEquals(2, ls.getNextHumanPlayerInSequence(1));

	}

}
