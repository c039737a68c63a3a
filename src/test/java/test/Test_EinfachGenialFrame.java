package test;

import components.Board;
import components.BoardPosition;
import components.Field;
import components.HumanPlayer;
import components.Piece;

import enums.Direction;
import enums.EGColors;

import gui.EinfachGenialFrame;
import gui.EnemyPanel;
import gui.HexagonButton;
import gui.ScorePanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import main.EinfachGenial;

import network.LocalServer;

import org.junit.Assert;
import org.junit.Test;

/**
 * Ein Zug eines menschlichen Spielers mit der Maus, wie sie das Fenster erreicht: Stein in
 * der Hand anklicken, mit der rechten Taste drehen, auf ein Hexagon setzen.
 */
public class Test_EinfachGenialFrame {

	private EinfachGenialFrame frame;

	@Test
	public void humanMoveWithTheMouse() throws Exception {
		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		HumanPlayer dau = new HumanPlayer(0, ls, "Dau");
		HumanPlayer konrad = new HumanPlayer(1, ls, "Konrad");
		ls.addPlayerToGame(dau);
		ls.addPlayerToGame(konrad);
		Piece red = new Piece(new Field(EGColors.RED), new Field(EGColors.RED));
		SwingUtilities.invokeAndWait(() -> {
			ls.startGame(0);
			dau.getPieces().set(0, red);
			frame = ls.getEGFrame();
			frame.updateGUIforPlayer(dau);
		});

		// ein erster Zug ohne freie Startecke wird abgelehnt, Dau bleibt am Zug
		click(piece(0), MouseEvent.BUTTON1);
		Assert.assertSame(red, frame.getSelectedPiece());
		click(hexagon(5, 5), MouseEvent.BUTTON1);
		Assert.assertEquals(0, ls.getPlayerOnTurnID());
		Assert.assertEquals(6, dau.getPieces().size());
		Assert.assertNull(eG.getBoard().getField(new BoardPosition(5, 5)).getColor());

		// ein Linksklick neben die Hexagone bricht die Auswahl ab, der Klick danach setzt nichts
		click(piece(0), MouseEvent.BUTTON1);
		click(frame.getPnBoard(), new Point(1, 1), MouseEvent.BUTTON1);
		click(hexagon(1, 0), MouseEvent.BUTTON1);
		Assert.assertNull(eG.getBoard().getField(new BoardPosition(1, 0)).getColor());
		Assert.assertEquals(0, ls.getPlayerOnTurnID());

		// neben der roten Startecke (0,0), einmal gedreht: von (1,0) nach rechts unten
		click(piece(0), MouseEvent.BUTTON1);
		click(hexagon(1, 0), MouseEvent.BUTTON3);
		Assert.assertEquals(Direction.BOTTOM_RIGHT, red.getDirection());
		click(hexagon(1, 0), MouseEvent.BUTTON1);

		Assert.assertEquals(EGColors.RED, eG.getBoard().getField(new BoardPosition(1, 0)).getColor());
		Assert.assertEquals(EGColors.RED, eG.getBoard().getField(new BoardPosition(2, 1)).getColor());
		Assert.assertEquals(1, dau.getScore().getPointArray()[EGColors.RED.ordinal()]);
		Assert.assertEquals(1, ls.getPlayerOnTurnID());
		Assert.assertSame(konrad, frame.getPnPlayer().getPlayer());
		Assert.assertEquals(6, dau.getPieces().size());
		// Dau steht jetzt als Gegner im Fenster, mit seinem Punkt in Rot
		EnemyPanel enemy = GuiSearch.find(frame.getContentPane(), EnemyPanel.class).get(0);
		Assert.assertEquals("1", GuiSearch.find(enemy, ScorePanel.class).get(0).getShownPoints(EGColors.RED));
		frame.dispose();
	}

	private Component piece(int index) {
		return frame.getPnPlayer().getPiecesPanel().getComponent(index);
	}

	private Component hexagon(int x, int y) {
		for (HexagonButton b : GuiSearch.find(frame.getPnBoard(), HexagonButton.class)) {
			if (b.getBoardPosition().equals(new BoardPosition(x, y))) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Schickt Bewegung, Druecken und Loslassen in der Mitte der Komponente (oder bei at) an das
	 * Fenster, das sie wie echte Mausereignisse an die Komponente unter dem Zeiger weitergibt.
	 */
	private void click(Component c, int button) throws Exception {
		click(c, new Point(c.getWidth() / 2, c.getHeight() / 2), button);
	}

	private void click(Component c, Point at, int button) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Point p = SwingUtilities.convertPoint(c, at, frame);
			int down = InputEvent.getMaskForButton(button);
			long now = System.currentTimeMillis();
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_MOVED, now, 0, p.x, p.y, 0, false));
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, now, down, p.x, p.y, 1,
					button == MouseEvent.BUTTON3, button));
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_RELEASED, now, 0, p.x, p.y, 1,
					button == MouseEvent.BUTTON3, button));
		});
		// was die Ereignisse spaeter auf dem Event-Thread anstossen, ist danach erledigt
		SwingUtilities.invokeAndWait(() -> {
		});
	}
}
