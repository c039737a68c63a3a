package gui;

import components.Piece;
import components.Player;

import enums.Direction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * PlayerPanel zeigt den Spieler, dessen Zug das Fenster zeigt: Name, Punkte und die Steine in der
 * Hand, jeder in seinen beiden Farben. Ein Klick mit der linken Maustaste auf einen Stein loest
 * die PropertyChange "playerPanel_pieceselected" mit diesem Stein als neuem Wert aus.
 * 
 * <p>
 * Die Kinder des Panels haben keine eigenen MouseListener, so erreichen alle Mausereignisse ueber
 * dem Panel dessen Listener, auch die des {@link EinfachGenialFrame}, das so die Mausposition
 * erfaehrt. Die Auswahl wird erst gemeldet, nachdem alle Listener das Loslassen der Taste
 * gesehen haben.
 * </p>
 */
public class PlayerPanel extends JPanel {
	private static final long serialVersionUID = 5861437140366429458L;

	private final Player player;
	private final JLabel lbName;
	private final JPanel pnPieces;
	private final ScorePanel pnScore;

	/**
	 * @param player
	 *            der darzustellende Spieler
	 */
	public PlayerPanel(Player player) {
		super(new BorderLayout(5, 2));
		this.player = player;
		setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.LIGHT_GRAY), "Steine in der Hand"));

		lbName = new JLabel(player.getName());
		lbName.setFont(new Font("Impact", Font.PLAIN, 16));
		pnPieces = new JPanel(new GridLayout(2, 3, 4, 4));
		pnScore = new ScorePanel(player.getScore());
		pnScore.setPreferredSize(new Dimension(120, 0));

		add(lbName, BorderLayout.PAGE_START);
		add(pnPieces, BorderLayout.CENTER);
		add(pnScore, BorderLayout.LINE_END);

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (!SwingUtilities.isLeftMouseButton(e)) {
					return;
				}
				Component c = SwingUtilities.getDeepestComponentAt(PlayerPanel.this, e.getX(),
						e.getY());
				if (c instanceof PieceView) {
					final Piece piece = ((PieceView) c).piece;
					// erst nach den uebrigen Listenern dieses Ereignisses melden
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							selectPiece(piece);
						}
					});
				}
			}
		});

		updatePlayerPieces();
	}

	private void selectPiece(Piece piece) {
		firePropertyChange("playerPanel_pieceselected", null, piece);
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Zeichnet die Steine in der Hand und die Punkte des Spielers neu.
	 */
	public void updatePlayerPieces() {
		pnPieces.removeAll();
		for (Piece piece : player.getPieces()) {
			pnPieces.add(new PieceView(piece));
		}
		pnScore.updateScore();
		revalidate();
		repaint();
	}

	/**
	 * @return die Flaeche mit den Steinen; ihre Kinder stehen in der Reihenfolge der Hand
	 */
	public JPanel getPiecesPanel() {
		return pnPieces;
	}

	/**
	 * Ein Stein der Hand, waagerecht gezeichnet: links das Wurzelfeld, rechts das Endfeld.
	 */
	private class PieceView extends JComponent {
		private static final long serialVersionUID = -5412399371591101651L;

		private final Piece piece;

		PieceView(Piece piece) {
			this.piece = piece;
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			int w = getWidth(), h = getHeight();
			// zwei Hexagone nebeneinander sind 2 * sqrt(3) * Seite breit und 2 * Seite hoch
			double side = Math.min((w - 6) / (2 * Math.sqrt(3)), (h - 6) / 2.0);
			if (side > 0) {
				RotatablePieceButton.paintPiece(g2, piece, Direction.RIGHT,
						w / 2.0 - Math.sqrt(3) * side / 2, h / 2.0, side, 255);
			}
			g2.dispose();
		}
	}
}
