package test;

import components.Board;
import components.BoardPosition;
import components.Field;
import components.HumanPlayer;
import components.Piece;

import enums.EGColors;

import gui.EinfachGenialFrame;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ki.KiBrain;
import ki.KiPlayer;
import ki.KiPlayer_J;

import main.EinfachGenial;

import network.LocalServer;

import org.junit.Assert;
import org.junit.Test;

/**
 * Lokale Spiele mit Computerspielern.
 */
public class Test_LocalGame {

	private String shown;

	/**
	 * KI gegen KI_J: beide ziehen selbst, bis das Spiel endet und der Sieger angezeigt wird.
	 */
	@Test(timeout = 120000)
	public void kiAgainstKiJPlaysToTheEnd() throws Exception {
		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		ls.addPlayerToGame(new KiPlayer(0, ls, "Ki"));
		ls.addPlayerToGame(new KiPlayer_J(1, ls, "KiJ"));
		SwingUtilities.invokeAndWait(() -> ls.startGame(0));

		while (shown == null) {
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> {
				for (JLabel l : GuiSearch.find(ls.getEGFrame().getContentPane(), JLabel.class)) {
					if (l.getText() != null && l.getText().startsWith("Der Sieger ist ")) {
						shown = l.getText();
					}
				}
			});
		}
		Assert.assertEquals("Der Sieger ist " + eG.calculateWinner(), shown);
		EinfachGenialFrame frame = ls.getEGFrame();
		frame.dispose();
	}

	/**
	 * Nach dem ersten Zug eines Menschen neben der roten Startecke waehlt KI einen ersten Zug,
	 * der eine freie Startecke beruehrt (mit dieser Hand lag er frueher daneben, und das Spiel
	 * blieb stehen).
	 */
	@Test
	public void kiFirstMoveAfterAHumanTouchesAFreeStartCorner() throws Exception {
		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		KiPlayer ki = new KiPlayer(1, ls, "Ki");
		ls.addPlayerToGame(new HumanPlayer(0, ls, "Dau"));
		ls.addPlayerToGame(ki);
		eG.getBoard().setPiece(piece(EGColors.RED, EGColors.BLUE), new BoardPosition(1, 0));
		EGColors[][] hand = { { EGColors.RED, EGColors.ORANGE }, { EGColors.YELLOW, EGColors.RED },
				{ EGColors.PURPLE, EGColors.BLUE }, { EGColors.RED, EGColors.ORANGE },
				{ EGColors.BLUE, EGColors.BLUE }, { EGColors.YELLOW, EGColors.ORANGE } };
		for (EGColors[] colors : hand) {
			ki.addPiece(piece(colors[0], colors[1]));
		}
		Piece move = new KiBrain(ki).getFirstMove();
		Assert.assertTrue(eG.isLegalStartMove(move.getRoot().getBoardPosition(), move));
	}

	private static Piece piece(EGColors root, EGColors end) {
		return new Piece(new Field(root), new Field(end));
	}
}
