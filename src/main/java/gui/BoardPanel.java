package gui;

import components.Board;
import components.BoardPosition;

import exceptions.BoardSizeTooSmallException;
import exceptions.IllegalPositionException;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.Util;

/**
 * BoardPanel ist ein JPanel welches alle benötigten {@link HexagonButton}
 * enthält und diese darstellt
 * 
 */
public class BoardPanel extends JPanel implements ActionListener,
		ComponentListener {
	private static final long serialVersionUID = 2507673941098516684L;

	// die Hexagon-Buttons dürfen nicht zu klein dargestellt werden
	private final int MINIMAL_HEXAGON_LENGTH = 8;

	private int boardSize;
	private Board board;
	private Point currentHexagonStartPoint;
	// bildet die Brettkoordinaten auf die jeweils darzustellenden
	// Hexagon-Buttons ab
	private BoardPosition currentBoardPosition;
	// Referenz auf den ersten zu zeichnenden Hexagon-Button einer Zeile
	private Hexagon firstHexagonInLine;
	// ArrayList enthält alle vom BoardPanel benötigten Hexagon-Buttons
	private ArrayList<HexagonButton> hexagonButtons;
	// Seitenlänge eines Hexagon-Buttons
	private int hexagonLength;

	/**
	 * Erzeugt ein neues BoardPanel zusammen mit einer darzustellenden
	 * {@link Board}-Instanz
	 * 
	 * @param board
	 *            Board
	 */
	public BoardPanel(Board board) {
		// With a null layout, each button keeps the absolute position taken from its Hexagon.
		super(null);

		this.boardSize = board.getBoardSize();
		this.board = board;

		addComponentListener(this);
		initializeBoardPanel();
	}

	/**
	 * updateBoardPanel fördert die Aktualisierung der internen
	 * HexagonButton-Liste damit eine erneute Platzierung der HexagonButtons
	 * erfolgt
	 */
	public void updateBoardPanel() {
		// Old buttons are removed first so a rebuild never shows two sets.
		removeAll();
		initializeBoardPanel();
	}

	/**
	 * intializeBoardPanel erzeugt eine Liste von {@link HexagonButton}, die
	 * anschließend dargestellt werden können
	 */
	private void initializeBoardPanel() {
		int panelHeight = this.getSize().height;

		// The side length follows the panel height, e.g. 700 / (7 * 3.5) = 700 / 24.5 ≈ 28.6
		// before conversion. During construction the height is still 0, so the minimum of 8
		// applies until the first resize.
		hexagonLength = Util.doubleToInt(panelHeight / (boardSize * 3.5));

		if (hexagonLength < MINIMAL_HEXAGON_LENGTH) {
			hexagonLength = MINIMAL_HEXAGON_LENGTH;
		}

		// Each getLeftBelowPoint step descends hexagonLength plus the vertical offset. Starting
		// boardSize such steps above panelHeight / 2 + hexagonLength / 2 centres the vertical edge
		// of row 0's last hexagon on the panel height.
		currentHexagonStartPoint = new Point(Util.horizontalCathetus(hexagonLength
				* boardSize), panelHeight / 2 + hexagonLength / 2 - boardSize
				* (hexagonLength + Util.verticalCathetus(hexagonLength)));

		currentBoardPosition = new BoardPosition(0, 0);
		firstHexagonInLine = null;
		hexagonButtons = new ArrayList<HexagonButton>();

		// Objekt auf Zugkoordinaten is (-Boardsize,0) positionieren
		for (int i = 0; i <= boardSize; i++) {
			for (int j = 0; j <= boardSize + i; j++) {
				constructHexagonButton(i, j);
			}

			// firstHexagonInLine is always set here, since j = 0 runs once per row. The next row
			// starts at the right corner of that hexagon.
			currentHexagonStartPoint = firstHexagonInLine.getRightPoint();
			currentBoardPosition = new BoardPosition(i + 1, 0);
		}
		currentHexagonStartPoint = firstHexagonInLine.getBelowBottomPoint();
		int decrementOfArraySize = 0;

		// Achte auf die Zugkoordinaten, die kleiner werden!
		for (int i = boardSize + 1; i <= boardSize * 2; i++) {
			decrementOfArraySize++;
			for (int j = 0; j <= 2 * boardSize - decrementOfArraySize; j++) {
				constructHexagonButton(i, j);
			}
			currentHexagonStartPoint = firstHexagonInLine.getBelowBottomPoint();
			currentBoardPosition = new BoardPosition(i + 1, 0);
		}
	}

	/**
	 * constructHexagonButton konstruiert die jeweiligen HexagonButton-Instanzen
	 * und fügt die entsprechendem ActionListener hinzu
	 * 
	 * @param xPos
	 *            x-Pos des Hexagonbuttons auf dem Board
	 * @param yPos
	 *            y-Pos des Hexagonbuttons auf dem Board
	 * @see HexagonButton, Hexagon
	 */
	private void constructHexagonButton(int xPos, int yPos) {
		Hexagon hexa = new Hexagon(currentHexagonStartPoint, hexagonLength);
		if (yPos == 0) {
			firstHexagonInLine = hexa;
		}

		try {
			HexagonButton btHexa;
			btHexa = new HexagonButton(hexa, board.getField(currentBoardPosition));
			add(btHexa);
			btHexa.addActionListener(this);
			// Used fields are disabled so they cannot be played again.
			if (board.getField(currentBoardPosition).isAlreadyUsed()) {
				btHexa.setEnabled(false);
			}
			hexagonButtons.add(btHexa);
			// Start point and position advance only after a successful lookup. On
			// IllegalPositionException the next call reuses them.
			currentHexagonStartPoint = hexa.getLeftBelowPoint();
			currentBoardPosition = new BoardPosition(xPos, yPos + 1);
		} catch (IllegalPositionException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Zu Testzwecken
	 * 
	 * @param args
	 * @throws BoardSizeTooSmallException 
	 * @throws IllegalPositionException 
	 */
	public static void main(String[] args) throws BoardSizeTooSmallException, IllegalPositionException {

		JFrame f = new JFrame();
		f.setSize(new Dimension(1000, 700));
		BoardPanel bp = new BoardPanel(new Board(7));

		f.add(bp);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}

	/**
	 * getBoard
	 * 
	 * @return das aktuelle {@link Board}
	 */
	public Board getBoard() {
		return this.board;
	}

	/**
	 * setBoardButtonsEnabled aktiviert oder deaktiviert alle
	 * {@link HexagonButton} im Arrayliste
	 * 
	 * @param b
	 *            boolean
	 * @see HexagonButton
	 */
	public void setBoardButtonsEnabled(boolean b) {
		// Enabling skips used fields, while disabling covers every button.
		if (b) {
			for (HexagonButton hButton : hexagonButtons) {
				if (!hButton.isFieldAlreadyUsed()) {
					hButton.setEnabled(true);
				}
			}
		} else {
			for (HexagonButton hButton : hexagonButtons) {
				hButton.setEnabled(false);
			}
		}
	}

	/**
	 * ActionListener für die internen HexagonButtons, welcher ein
	 * PropertyChange Event erzeugt und somit durch die Callback Methode
	 * propertychanche() den Spielzug verursacht
	 * 
	 * actionPerformed
	 * 
	 * @param ae
	 *            ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The old value 0 never equals the BoardPosition, so the event always fires.
		firePropertyChange("boardbuttonpressed", 0,
				((HexagonButton) ae.getSource()).getBoardPosition());
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// A resize rebuilds all buttons so their size follows the new height.
		this.removeAll();
		updateBoardPanel();
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}
}
