package gui;

import components.Piece;

import enums.Direction;
import enums.EGColors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JButton;

import main.Util;

/**
 * RotatablePieceButton zeigt den ausgewaehlten Stein, der mit der Maus ueber das Spielfeld
 * gefuehrt wird: ein 100 x 100 grosses Bild mit dem Wurzelfeld und dem Endfeld in der aktuellen
 * Richtung des Steins daneben, zusammen mittig im Bild.
 * 
 * <p>
 * Der Knopf liegt im DRAG_LAYER des {@link EinfachGenialFrame} mit dem Wurzelfeld unter dem
 * Mauszeiger. Damit ein Klick das Hexagon darunter erreicht, nimmt er selbst keine Mausereignisse
 * an: {@link #contains(int, int)} ist immer false.
 * </p>
 */
public class RotatablePieceButton extends JButton {
	private static final long serialVersionUID = 2190478513522165375L;

	/** Breite und Hoehe des Bildes */
	public static final int SIZE = 100;

	// Seitenlaenge der beiden Hexagone; der Stein liegt mittig im Bild und passt so in jeder
	// Richtung hinein (hoechstens 1,75 * 27 = 47 vom Mittelpunkt)
	private static final double SIDE = 27;

	private final Piece piece;

	/**
	 * Erzeugt das Bild des uebergebenen Steins in dessen aktueller Richtung.
	 * 
	 * @param piece
	 *            der ausgewaehlte Stein
	 */
	public RotatablePieceButton(Piece piece) {
		this.piece = piece;
		setSize(SIZE, SIZE);
		setOpaque(false);
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setFocusable(false);
	}

	/**
	 * Legt das Bild so, dass der Mittelpunkt des Wurzelfeldes auf dem uebergebenen Punkt (der
	 * Mausposition) liegt: dort setzt ein Klick die Wurzel des Steins.
	 */
	@Override
	public void setLocation(Point p) {
		Point2D root = rootCentre();
		super.setLocation((int) Math.round(p.x - root.getX()), (int) Math.round(p.y - root.getY()));
	}

	// Mittelpunkt des Wurzelfeldes im Bild: eine halbe Feldbreite entgegen der Richtung versetzt
	private Point2D rootCentre() {
		double angle = angle(piece.getDirection());
		double half = Math.sqrt(3) * SIDE / 2;
		return new Point2D.Double(SIZE / 2.0 - half * Math.cos(angle),
				SIZE / 2.0 - half * Math.sin(angle));
	}

	/**
	 * Das Bild faengt keine Mausereignisse ab, sie gehen an die Komponente darunter.
	 */
	@Override
	public boolean contains(int x, int y) {
		return false;
	}

	/**
	 * Beim Entfernen aus dem Fenster wird die freiwerdende Flaeche neu gezeichnet, damit kein Rest
	 * des Bildes stehen bleibt.
	 */
	@Override
	public void removeNotify() {
		Container parent = getParent();
		super.removeNotify();
		if (parent != null) {
			parent.repaint(getX(), getY(), getWidth(), getHeight());
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Point2D root = rootCentre();
		paintPiece(g2, piece, piece.getDirection(), root.getX(), root.getY(), SIDE, 215);
		g2.dispose();
	}

	/**
	 * Zeichnet einen Stein als zwei Hexagone (Spitze oben, wie auf dem Spielbrett): das
	 * Wurzelfeld mit Mittelpunkt (x, y), das Endfeld daneben in der gegebenen Richtung.
	 * 
	 * @param alpha
	 *            Deckkraft der Fuellung, 0 bis 255
	 */
	static void paintPiece(Graphics2D g, Piece piece, Direction direction, double x, double y,
			double side, int alpha) {
		double angle = angle(direction);
		double distance = Math.sqrt(3) * side;
		paintHexagon(g, piece.getRoot().getColor(), x, y, side, alpha);
		paintHexagon(g, piece.getEnd().getColor(), x + distance * Math.cos(angle),
				y + distance * Math.sin(angle), side, alpha);
	}

	// RIGHT liegt waagerecht rechts, jede weitere Richtung 60 Grad im Uhrzeigersinn weiter
	// (y zeigt auf dem Bildschirm nach unten), wie die Nachbarn im BoardPanel
	private static double angle(Direction direction) {
		return Math.toRadians(60 * (direction.ordinal() - Direction.RIGHT.ordinal()));
	}

	private static void paintHexagon(Graphics2D g, EGColors color, double x, double y, double side,
			int alpha) {
		// das Hexagon des Spielbretts, mit der unteren linken Ecke als Startpunkt
		int sideLength = (int) Math.round(side);
		Hexagon hexagon = new Hexagon(new Point((int) Math.round(x) - Util.horizontalCathetus(sideLength),
				(int) Math.round(y + side / 2)), sideLength);
		Color c = color.getColor();
		g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha));
		g.fill(hexagon);
		g.setColor(Color.DARK_GRAY);
		g.setStroke(new BasicStroke(1.5f));
		g.draw(hexagon);
	}
}
