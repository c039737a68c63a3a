package gui;

import components.Actor;
import components.BoardPosition;
import components.Piece;
import components.Player;

import enums.Direction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import main.EinfachGenial;
import main.Util;

/**
 * EinfachGenialFrame ist das Hauptfenster, von welchem aus der
 * Spieler das Spiel verfolgen und steuern kann.
 */
public class EinfachGenialFrame extends JFrame implements
		PropertyChangeListener, MouseMotionListener, MouseListener {
	private static final long serialVersionUID = -3518110328088550387L;

	// Konstanten für das Hervorheben
	public static final int OWN_PLAYER_TURN = 0;
	public static final int OTHER_PLAYER_TURN = 1;

	// Anzahl der gegnerischen Spielerpanels.
	private final int NUMBER_OF_ENEMYPANELS = 3;

	private EinfachGenial eG;

	private PlayerPanel pnPlayer;
	private BoardPanel pnBoard;
	private ChatPanel pnChat;
	private JScrollPane spBoard;
	private JPanel[] enemyPanels;

	private JLabel lbActivePlayer;
	private GridBagLayout gbl;

	// Buttons werden im Spielfeld positioniert
	// auf dieser Buttonfläche wird ein rotierbares Piece angezeigt,
	// welches rotiert wird oder platziert werden soll
	private Piece selectedPiece;
	private RotatablePieceButton rotatablePieceButton;
	private boolean buttonSelected;
	private Point currentMouseLocation;

	private final Dimension MIN_FRAMESIZE = new Dimension(1024, 768);

	/**
	 * Erzeugt das Hauptfenster des Spiels und initialisiert alle Unterfenster.
	 * 
	 * @param einfachGenial
	 *            eG Instanz
	 * @param shownPlayer
	 *            Player
	 */
	public EinfachGenialFrame(EinfachGenial einfachGenial, Player shownPlayer) {
		this.eG = einfachGenial;

		// Initalisiere GridBagLayout und setze es für das EinfachGenialFrame
		// JFrame
		gbl = new GridBagLayout();
		this.setLayout(gbl);

		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		enemyPanels = new JPanel[NUMBER_OF_ENEMYPANELS];
		pnChat = new ChatPanel();
		pnChat.addPropertyChangeListener(this);
		lbActivePlayer = new JLabel();
		lbActivePlayer.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.LIGHT_GRAY),
				"Spieler am Zug:"));
		lbActivePlayer.setFont(new Font("Impact", Font.PLAIN, 24));
		lbActivePlayer.setHorizontalAlignment(JLabel.CENTER);

		// Die jeweiligen Spielfenster werden erzeugt
		setBoardPanel();
		setPlayerPanel(shownPlayer);
		setEnemyPanels(shownPlayer);
		// Das Minimum ist immer dieses..
		this.setMinimumSize(MIN_FRAMESIZE);

		Util.addComponentFittingToContainerSize(this, gbl, lbActivePlayer, 2, 1, 1, 1,
				0.2, 0.15, MIN_FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, pnChat, 2, 5, 1, 1, 0.2, 0.25,
				MIN_FRAMESIZE);

		Util.setComponentToCenter(this);

		// A JFrame's direct child is its root pane, so these listeners go there. The panels in the
		// content pane get their own listeners in setBoardPanel and setPlayerPanel.
		for (Component c : this.getComponents()) {
			c.addMouseListener(this);
			c.addMouseMotionListener(this);
		}
	}

	/**
	 * Setzt das Label, welches zeigt, welcher Spieler am Zug ist. Hebt das
	 * Label farblich entsprechend hervor.
	 * 
	 * @param activePlayer
	 *            ID gibt den Spieler an, welcher am Zug ist.
	 */
	public void setActivePlayerLabel(int activePlayer) {
		if (activePlayer == OTHER_PLAYER_TURN) {
			lbActivePlayer.setText("Enemy player on turn.");
			lbActivePlayer.setForeground(new Color(180, 40, 40));
		} else if (activePlayer == OWN_PLAYER_TURN) {
			lbActivePlayer.setText("Its your turn.");
			lbActivePlayer.setForeground(new Color(40, 140, 40));
		}
	}

	/**
	 * Überladene Methode. Ändert ebenso die aktuelle Beschriftung des Spieler
	 * Labels,
	 * 
	 * @param activePlayerName
	 *            String
	 * 
	 */
	public void setActivePlayerLabel(String activePlayerName) {
		lbActivePlayer.setText(activePlayerName);
	}

	/**
	 * Getter für das ChatPanel
	 * 
	 * @return ChatPanel
	 */
	public ChatPanel getPnChat() {
		return pnChat;
	}

	/**
	 * Die darzustellenden veraenderten Daten werden aktualisiert
	 * 
	 * @param player
	 *            Player
	 */
	public void updateGUIforPlayer(Player player) {
		updatePlayerPanel(player);
		updateEnemyPanels(player);
		// The board is rebuilt on each update so fields used since then show as disabled.
		pnBoard.updateBoardPanel();
		this.validate();
		this.repaint();
	}

	/**
	 * updatePlayerPieces
	 * 
	 */
	public void updatePlayerPieces() {
		pnPlayer.updatePlayerPieces();
		this.validate();
		this.repaint();
	}

	/**
	 * neuer Spielerpanel Inhalt
	 * 
	 * @param player
	 *            Player
	 * @see PlayerPanel
	 */
	private void updatePlayerPanel(Player player) {
		// The old panel is removed first so its grid cell does not hold two panels.
		this.remove(pnPlayer);
		setPlayerPanel(player);
		this.validate();
		this.repaint();
	}

	/**
	 * Update der Enemy-Panels
	 * 
	 * @param player
	 *            Player
	 */
	private void updateEnemyPanels(Player player) {
		// None of the three slots is null here, since the constructor already filled them.
		this.remove(enemyPanels[0]);
		this.remove(enemyPanels[1]);
		this.remove(enemyPanels[2]);
		setEnemyPanels(player);
	}

	/**
	 * Update der BoardPanel
	 * 
	 */
	private void updateBoardPanel() {
		this.remove(pnBoard);
		setBoardPanel();
	}

	/**
	 * erzeugt ein neues Board Panel zusammen mit der graphischen
	 * Hexagon-Darstellung
	 * 
	 * @see BoardPanel, Hexagon
	 */
	private void setBoardPanel() {
		// Each call creates a new BoardPanel and scroll pane, and listeners are attached to the
		// new panel only.
		pnBoard = new BoardPanel(eG.getBoard());
		spBoard = new JScrollPane(pnBoard);

		Util.addComponentFittingToContainerSize(this, gbl, spBoard, 1, 1, 1, 4, 0.7, 0.75,
				MIN_FRAMESIZE);

		pnBoard.addPropertyChangeListener(this);
		pnBoard.addMouseMotionListener(this);
		pnBoard.addMouseListener(this);
	}

	/**
	 * setzt den Eigener Spieler auf das GUI
	 * 
	 * @param player
	 *            Player
	 */
	private void setPlayerPanel(Player player) {
		// Each call creates a new panel, which gets the frame as its property and mouse listener.
		pnPlayer = new PlayerPanel(player);
		pnPlayer.addPropertyChangeListener(this);
		pnPlayer.addMouseListener(this);
		pnPlayer.addMouseMotionListener(this);

		Util.addComponentFittingToContainerSize(this, gbl, pnPlayer, 1, 5, 1, 1, 0.45,
				0.25, MIN_FRAMESIZE);
	}

	/**
	 * fügt die gegnerischen Spieler dem GUI hinzu
	 * 
	 * @param player
	 */
	private void setEnemyPanels(Player player) {

		// Ermittle die ID des sichtbaren Spielers damit später die Gegner
		// ermittelt werden können
		int visiblePlayerID = player.getID();
		LinkedList<Player> enemyPlayers = new LinkedList<Player>();

		// Ermittle die gegnerischen Spieler
		for (Player curPlayer : eG.getPlayers()) {
			// Enemies keep the order of eG.getPlayers() and are told apart only by ID.
			if (curPlayer.getID() != visiblePlayerID) {
				enemyPlayers.add(curPlayer);
			}
		}

		// je Gegner ein EnemyPanel, die uebrigen Plaetze bleiben leere Panels
		for (int i = 0; i < NUMBER_OF_ENEMYPANELS; i++) {
			if (!enemyPlayers.isEmpty()) {
				// pollFirst removes each enemy, so no player gets two panels.
				enemyPanels[i] = new EnemyPanel(enemyPlayers.pollFirst());
			} else {
				enemyPanels[i] = new JPanel();
			}
		}

		Util.addComponentFittingToContainerSize(this, gbl, enemyPanels[0], 2, 2, 1, 1, 0.3,
				0.2, MIN_FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, enemyPanels[1], 2, 3, 1, 1, 0.3,
				0.2, MIN_FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, enemyPanels[2], 2, 4, 1, 1, 0.3,
				0.2, MIN_FRAMESIZE);
	}

	/**
	 * aktiviert oder deaktiviert die grafische Oberflaeche des Spielers
	 * 
	 * @param b
	 *            true = aktiviert
	 */
	public void setPlayerGUIenabled(boolean b) {
		pnBoard.setBoardButtonsEnabled(b);
	}

	public PlayerPanel getPnPlayer() {
		return pnPlayer;
	}

	public BoardPanel getPnBoard() {
		return pnBoard;
	}

	/**
	 * getSelectedPiece
	 * 
	 * @return {@link Piece}, welches nun gesetzt werden soll
	 */
	public Piece getSelectedPiece() {
		return selectedPiece;
	}

	/**
	 * Callback-Methode für PropertyChangeEvents.
	 * 
	 * <p>
	 * Diese Methode dient der Verwaltung aller ausgelösten PropertyChangeEvents.
	 * Es wird das Player Objekt des PlayerPanels als {@link Actor} genutzt, um
	 * Spielzuege und Chatnachrichten zu senden.
	 * </p>
	 * 
	 * @param evt
	 *            PropertyChangeEvent mit dem ausgelösten Event
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Wenn eine Feld des BoardPanel-Buttons geklickt wurde
		if (evt.getPropertyName().equals("boardbuttonpressed") && buttonSelected) {
			// Board clicks are ignored unless a piece is selected. The shown player must be an
			// Actor, or the cast below throws.
			BoardPosition bp = (BoardPosition) evt.getNewValue();
			// versuche einen Spielzug auf dem entspechenden Spieler durchzuführen
			((Actor)pnPlayer.getPlayer()).sendMove(selectedPiece, bp);
			// The floating button and the selection are cleared once sendMove returns, so the next
			// move needs a new piece choice.
			this.getLayeredPane().remove(rotatablePieceButton);
			buttonSelected = false;
			selectedPiece = null;
		}

		else if (evt.getPropertyName().equals("chatmessage")) {
			((Actor)pnPlayer.getPlayer()).sendChatMessage((String) evt.getNewValue());
		}

		// wird ein Piece im PlayerPanel ausgewaehlt, wird ein
		// rotierbares Piece im JLayeredPanel angezeigt
		else if (evt.getPropertyName().equals("playerPanel_pieceselected")) {
			// A previous selection is reset to Direction.RIGHT and its floating button removed, so
			// only one floating piece exists at a time.
			if (buttonSelected) {
				selectedPiece.setDirection(Direction.RIGHT);
				this.getLayeredPane().remove(rotatablePieceButton);
			}
			buttonSelected = true;
			selectedPiece = (Piece) evt.getNewValue();
			rotatablePieceButton = new RotatablePieceButton(selectedPiece);
			// The floating button is 100 by 100 on the drag layer at index 0, above the other
			// content.
			rotatablePieceButton.setBounds(0, 0, RotatablePieceButton.SIZE, RotatablePieceButton.SIZE);
			this.getLayeredPane().add(rotatablePieceButton, JLayeredPane.DRAG_LAYER, 0);
			rotatablePieceButton.setLocation(currentMouseLocation);
		}
	}

	/**
	 * Merkt sich die Mausposition und bewegt das ausgewaehlte Piece mit
	 * 
	 * mouseDragged
	 * 
	 * @param md
	 *            MouseEvent
	 */
	@Override
	public void mouseDragged(MouseEvent md) {
		// The point is converted from the event source to the layered pane that holds the floating
		// piece, since these listeners sit on several components.
		currentMouseLocation = SwingUtilities.convertPoint((Component) md.getSource(),
				md.getPoint(), getLayeredPane());
		if (buttonSelected) {
			rotatablePieceButton.setLocation(currentMouseLocation);
		}
	}

	@Override
	public void mouseMoved(MouseEvent mm) {
		currentMouseLocation = SwingUtilities.convertPoint((Component) mm.getSource(),
				mm.getPoint(), getLayeredPane());
		if (buttonSelected) {
			rotatablePieceButton.setLocation(currentMouseLocation);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	/** zum Droppen des Pieces allgemein */
	@Override
	public void mouseReleased(MouseEvent e) {

		currentMouseLocation = SwingUtilities.convertPoint((Component) e.getSource(),
				e.getPoint(), getLayeredPane());

		// zum Drehen des zu setzenden Pieces per Mausklick
		if ((e.getButton() == MouseEvent.BUTTON3 || e.getButton() == MouseEvent.BUTTON2)
				&& buttonSelected) {
			// A right or middle release turns the piece and puts a new floating button at the
			// pointer.
			this.getLayeredPane().remove(rotatablePieceButton);
			selectedPiece.turn();
			rotatablePieceButton = new RotatablePieceButton(selectedPiece);
			rotatablePieceButton.setBounds(0, 0, RotatablePieceButton.SIZE, RotatablePieceButton.SIZE);
			this.getLayeredPane().add(rotatablePieceButton, JLayeredPane.DRAG_LAYER, 0);
			rotatablePieceButton.setLocation(currentMouseLocation);
		}

		// abbrechen des Drop-Vorgangs
		else if (e.getButton() == MouseEvent.BUTTON1 && buttonSelected) {
			this.getLayeredPane().remove(rotatablePieceButton);
			selectedPiece.setDirection(Direction.RIGHT);
			buttonSelected = false;
			repaint();
		}

	}

}
