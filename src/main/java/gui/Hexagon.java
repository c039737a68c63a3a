package gui;

import java.awt.Point;
import java.awt.Polygon;

import main.Util;

/**
 * Hexagon stellt ein Polygon dar, was lediglich fuer die grafische Darstellung
 * des BoardPanel und fuer die Berechnung der Position der einzelnen
 * {@link HexagonButton} benoetigt wird. Da es sich um ein hexagon (grch.)
 * handelt, werden nur jeweils 6 Punkte im Raum benoetigt, um ein symmetrisches
 * und gleichzeitig in jede Richtung zusammenhaengendes Spielfeld fuer das
 * Spiel darstellen zu koennen.
 * 
 */
public class Hexagon extends Polygon {
	private static final long serialVersionUID = 73090299949541368L;

	// Eckpunkte des Hexagons
	private Point topPoint;
	private Point belowBottomPoint;
	private Point rightPosition;
	private Point leftBelowPoint;

	// Informative Variablen
	protected int sideLength;
	protected int xDifference;
	protected int yDifference;

	/**
	 * Konstruktor für ein Hexagon Element, notwendig ist lediglich ein
	 * Zeichenpunkt im Bildschirmkoordinatensystem und die erwuenschte
	 * Seitenlaenge des Hexagons.
	 * 
	 * @param startPoint
	 *            Koordinatenpunkt fuer die untere linke Ecke
	 * @param sideLength
	 *            Seitenlaenge des Hexagons
	 */
	public Hexagon(Point startPoint, int sideLength) {

		// Corners run bottom-left, top-left, top, top-right, bottom-right, bottom. The vertical
		// sides have sideLength, the width is 2 * xDifference and the height sideLength + 2 *
		// yDifference.
		this.sideLength = sideLength;

		xDifference = Util.horizontalCathetus(sideLength);
		yDifference = Util.verticalCathetus(sideLength);

		// Startpunkt: untere linke Ecke
		int p1x = startPoint.x;
		int p1y = startPoint.y;

		// senkrecht nach oben um die Seitenlänge
		int p2x = p1x;
		int p2y = p1y - sideLength;

		// Diagonale nach rechts oben + senkrechte Gegenkathete
		int p3x = p1x + xDifference;
		int p3y = p2y - yDifference;

		int p4x = p1x + 2 * xDifference;
		int p4y = p2y;

		// Senkrecht nach unten
		int p5x = p4x;
		int p5y = p1y;

		// Diagonal rechts unten + senkrechte Gegenkathete
		int p6x = p3x;
		int p6y = p1y + yDifference;

		this.addPoint(p1x, p1y);
		this.addPoint(p2x, p2y);
		this.addPoint(p3x, p3y);
		this.addPoint(p4x, p4y);
		this.addPoint(p5x, p5y);
		this.addPoint(p6x, p6y);

		// Startpunkte der angrenzenden Hexagons merken für späteren Gebrauch
		leftBelowPoint = new Point(p1x - xDifference, p1y + yDifference
				+ sideLength);
		// The neighbour started at leftBelowPoint has its top corner on p1. The one at
		// belowBottomPoint has its top on p5, and the one started at p5 shares the edge p4-p5. For
		// example, start (0,100), side 10 and offsets 8 and 5 give leftBelowPoint (-8,115).
		topPoint = new Point(p3x, p3y);
		belowBottomPoint = new Point(p1x + xDifference, p1y + yDifference
				+ sideLength);
		rightPosition = new Point(p5x, p5y);
	}

	/**
	 * Gibt den Abstand von der Hexagon-Spitze zur unteren Hexagon-Spitze
	 * zurueck
	 * 
	 * @return Abstand zwischen Spitze oben und Spitze unten
	 */
	public int getHexagonTopToBottomDiameter() {
		// This is computed from sideLength alone, not from yDifference.
		return 2 * sideLength;
	}

	/**
	 * Gibt den Abstand von der linken Hexagon-Spitze zur rechten Hexagon-Spitze
	 * zurueck
	 * 
	 * @return Abstand zwischen Spitze rechts und Spitze links
	 */
	public int getHexagonLeftToRightDiameter() {
		// For example, side 10 gives 17.32 before conversion.
		return Util.doubleToInt(sideLength * Math.sqrt(3));
	}

	/**
	 * Gibt den Startpunkt des links unten angrenzenden Hexagons zurück
	 * 
	 * @return Startpunkt des links unten angrenzenden Hexagons
	 */
	public Point getLeftBelowPoint() {
		return this.leftBelowPoint;
	}

	/**
	 * Gibt die Koordinate der oberen Spitze zurück
	 * 
	 * @return Koordinate fuer die obere Spitze
	 */
	public Point getTopPoint() {
		return this.topPoint;
	}

	/**
	 * Gibt den Startpunkt des rechts unten angrenzenden Hexagons zurück
	 * 
	 * @return Startpunkt des rechts unten angrenzenden Hexagons
	 */
	public Point getBelowBottomPoint() {
		return this.belowBottomPoint;
	}

	/**
	 * Gibt die Koordinate der unteren rechten Ecke zurück
	 * 
	 * @return Koordinate fuer die untere rechte Ecke
	 */
	public Point getRightPoint() {
		return this.rightPosition;
	}

	public int getSideLength() {
		return this.sideLength;
	}

	public int getxDifference() {
		return this.xDifference;
	}

	public int getyDifference() {
		return this.yDifference;
	}
}
