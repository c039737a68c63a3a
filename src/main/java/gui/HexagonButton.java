package gui;

import components.BoardPosition;
import components.Field;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * HexagonButton ist der Knopf fuer ein Feld des Spielbretts. Er nimmt Lage und Form von seinem
 * {@link Hexagon} (das {@link BoardPanel} hat kein Layout) und wird in der Farbe seines Feldes
 * gezeichnet, ein leeres Feld in einem neutralen Ton.
 */
public class HexagonButton extends JButton {
	private static final long serialVersionUID = -6019420640911312465L;

	private static final Color EMPTY_FIELD = new Color(232, 226, 210);
	private static final Color EMPTY_FIELD_ROLLOVER = new Color(255, 250, 190);
	private static final Color OUTLINE = new Color(90, 90, 90);

	private final Field field;
	// die Form des Hexagons in Knopf-Koordinaten
	private final Polygon shape;

	/**
	 * Erzeugt den Knopf fuer ein Feld.
	 * 
	 * @param hexagon
	 *            Lage und Form im BoardPanel
	 * @param field
	 *            das dargestellte Feld
	 */
	public HexagonButton(Hexagon hexagon, Field field) {
		this.field = field;

		Rectangle bounds = hexagon.getBounds();
		shape = new Polygon(hexagon.xpoints, hexagon.ypoints, hexagon.npoints);
		shape.translate(-bounds.x, -bounds.y);
		// ein Pixel mehr, damit auch der rechte und untere Rand gezeichnet wird
		setBounds(bounds.x, bounds.y, bounds.width + 1, bounds.height + 1);

		setOpaque(false);
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setRolloverEnabled(true);

		// Ein Knopf behaelt seine Mausereignisse, das Hauptfenster hoert aber auf das BoardPanel:
		// Bewegungen (der ausgewaehlte Stein folgt der Maus) und Klicks mit der rechten oder
		// mittleren Taste (Stein drehen) werden darum an das BoardPanel weitergegeben.
		MouseAdapter forward = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				toParent(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				toParent(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (!SwingUtilities.isLeftMouseButton(e)) {
					toParent(e);
				}
			}
		};
		addMouseListener(forward);
		addMouseMotionListener(forward);
	}

	private void toParent(MouseEvent e) {
		Container parent = getParent();
		if (parent != null) {
			parent.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, parent));
		}
	}

	/**
	 * Nur Punkte innerhalb des Hexagons gehoeren zum Knopf.
	 */
	@Override
	public boolean contains(int x, int y) {
		return shape.contains(x, y);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		ButtonModel model = getModel();
		boolean highlighted = isEnabled() && model.isRollover();
		Color fill;
		if (field.getColor() == null) {
			fill = highlighted ? EMPTY_FIELD_ROLLOVER : EMPTY_FIELD;
		} else {
			fill = field.getColor().getColor();
		}
		if (highlighted && model.isPressed()) {
			fill = fill.darker();
		}
		g2.setColor(fill);
		g2.fillPolygon(shape);
		g2.setColor(OUTLINE);
		g2.drawPolygon(shape);
		g2.dispose();
	}

	/**
	 * @return die Position des Feldes auf dem Spielbrett
	 */
	public BoardPosition getBoardPosition() {
		return field.getBoardPosition();
	}

	/**
	 * @return true, wenn das Feld schon belegt ist (Startfeld oder gesetzter Stein)
	 */
	public boolean isFieldAlreadyUsed() {
		return field.isAlreadyUsed();
	}

	public Field getField() {
		return field;
	}
}
