package components;

import enums.Direction;
import enums.EGColors;

import java.io.Serializable;
import java.util.Random;

/**
 * <dl>
 * <dt><b>Title</b></dt>
 * <dd>Komponente</dd>
 * <dt><b>Description</b></dt>
 * <dd>Diese Klasse beschreibt eine Komponente, also die Objekte,
 * die auf das Feld gesetzt werden.</dd>
 * </dl>
 */

public class Piece implements Serializable {

	private static final long serialVersionUID = -5261404941620918261L;

	private Field root, end;

	private Direction direction;

	public Piece(){
		// Root and end colours are picked independently from the first six EGColors, so both may
		// match. The direction always starts as RIGHT.
		Random random=new Random();
		int i=random.nextInt(EGConstants.NUMBER_OF_COLORS);
		int j=random.nextInt(EGConstants.NUMBER_OF_COLORS);
		this.root=new Field(EGColors.values()[i]);
		this.end=new Field(EGColors.values()[j]);
		this.direction=Direction.RIGHT;
	}
	/**
	 * Der Konstruktor, welcher eine neue Componente erstellt.
	 * 
	 * @param root
	 *            Wurzelpunkt der Komponente.
	 * @param end
	 *            Da sich die Wurzelpunkte einer Componente immer an gegenueber
	 *            liegenden Enden befinden, bedarf es nur eines weiteren Punktes
	 *            um eine Komponente zu beschreiben.
	 */
	public Piece(Field root, Field end) {
		this.root = root;
		this.end = end;
		this.direction=Direction.RIGHT;
	}
	/**
	 * Der Konstruktor, welcher eine neue Componente erstellt.
	 * 
	 * @param root
	 *            Wurzelpunkt der Komponente.
	 * @param end
	 *            Da sich die Wurzelpunkte einer Componente immer an gegenueber
	 *            liegenden Enden befinden, bedarf es nur eines weiteren Punktes
	 *            um eine Komponente zu beschreiben.
	 */
	public Piece(Field root, Field end, Direction direction) {
		this.root = root;
		this.end = end;
		this.direction=direction;
	}
	public Piece(Piece piece){
		// Shares the root and end Field objects rather than copying them, so recolouring one piece
		// changes the other.
		this.direction=piece.getDirection();
		this.end=piece.getEnd();
		this.root=piece.getRoot();
	}
	/**
	 * Bestimmt den Wurzelpunkt der Komponente
	 * 
	 * @return root Feld welches als Wurzelpunkt bestimmt wurde
	 */
	public Field getRoot() {
		return root;
	}


	/**
	 * Bestimmt den Endpunkt der Komponente
	 * 
	 * @return end Feld welches als Endpunkt bestimmt wurde
	 */
	public Field getEnd() {
		return end;
	}


	/**
	 * Setzt einen neuen Wurzelpunkt. @param root
	 */
	public void setRoot(Field root) {
		this.root = root;
	}


	/**
	 * Setzt einen neuen Endpunkt. @param end
	 */
	public void setEnd(Field end) {
		this.end = end;
	}


	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	public static Piece getRandomPiece(){
		return new Piece();
	}
	public void turn(){
		// Rotates to the next direction ordinal, wrapping after the last. Example: ordinal 5
		// becomes 0.
		int index = this.direction.ordinal();
		index= (index+1)%EGConstants.NUMBER_OF_DIRECTIONS;
		this.direction=Direction.values()[index];
	}
	@Override
	public String toString(){
		return root.getColor().name()+"|"+end.getColor().name();
	}
	public void swapRootEnd(){
		Field temp= this.root;
		this.root=this.end;
		this.end=temp;
	}
	public boolean equalsByColor(Piece piece){
		// Ignores direction and field positions; only the two colours, in root and end order,
		// count.
		if (this.end.getColor().equals(piece.getEnd().getColor()) && this.root.getColor().equals(piece.getRoot().getColor())){
			return true;
		}
		return false;
	}
	@Override
	public boolean equals(Object o){
		// Also compares the direction and, through Field.equals, the fields' positions.
		// removePiece(Piece) relies on this.
		Piece piece = (Piece)o;
		if (this.end.equals(piece.getEnd()) && this.root.equals(piece.getRoot()) && this.direction.equals(piece.getDirection())){
			return true;
		}
		return false;
	}
}
