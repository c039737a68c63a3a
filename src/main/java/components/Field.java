package components;

import enums.EGColors;

import java.io.Serializable;

/**
 * <dl>
 * <dt><b>Title</b></dt>
 * <dd>Feld</dd>
 * <dt><b>Description</b></dt>
 * <dd>Dieses Objekt beschreibt ein einzelnes Feld auf dem Spielfeld.</dd>
 * </dl>
 */
public class Field implements Serializable {

    private static final long serialVersionUID = -4380790021372153878L;

    /**
     * Marks fields that belong to a piece and have no board position yet.
     */
    public static final int POS_NOT_YET_SET = -1;

    private EGColors color;

    private int xPos, yPos;

    private boolean isAlreadyUsed = false;

    /**
     * Vor dem Setzen der letzten Komponente beim Aufbau des Spielfeldes
     * dienliches Objekt.
     * 
     * @param xPos
     *            x-ter Eckpunkt des Feldes
     * @param yPos
     *            y-ter Eckpunkt des Feldes
     */

    public Field(int xPos, int yPos) {
        color = null;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    /**
     * Beschreibt ein Feld, welches noch nicht direkt vom Board mit einer
     * Position markiert ist. Zum Beispiel bei der Verwaltung von Componenten
     * 
     * @param color
     *            die Farbe des Feldes.
     */

    public Field(EGColors color) {
        this.color = color;
        this.xPos = POS_NOT_YET_SET;
        this.yPos = POS_NOT_YET_SET;
    }

    /**
     * Nicht direkt im Feld verwendete Methode.
     * 
     * @param xPos
     *            x-ter Punkt des Feldes
     * @param yPos
     *            y-ter Punkt des Feldes
     * @param color
     *            die Farbe des Feldes.
     */

    public Field(int xPos, int yPos, EGColors color) {
        this.xPos = xPos;
        this.yPos = yPos;
        this.color = color;
    }

    /**
     * Konstruktor, um ein Objekt mittels eines bereits existierenden Objekts zu
     * erzeugen.
     * 
     * @param field
     *            das bereits existierende Objekt
     */
    public Field(Field field) {
        // Copies position and colour only; the used flag starts false in the copy.
        xPos = field.getxPos();
        yPos = field.getyPos();
        color = field.getColor();
    }

    public void setColor(EGColors color) {
        this.color = color;
    }

    public EGColors getColor() {
        return color;
    }

    public boolean isAlreadyUsed() {
        return isAlreadyUsed;
    }

    public void setAlreadyUsed(boolean alreadyUsed) {
        this.isAlreadyUsed = alreadyUsed;
    }

    public BoardPosition getBoardPosition() {
        return new BoardPosition(xPos, yPos);
    }

    public int getxPos() {
        return xPos;
    }

    public int getyPos() {
        return yPos;
    }

    @Override
    public String toString() {
        // Used fields print as a start field with their colour. Board sets this flag on starting
        // fields and on the cells of placed pieces.
        if (isAlreadyUsed) {
            return "Startfeld:" + color.name();
        }
        String s = (this.color != null) ? color.name() : "leer";
        return this.xPos + "|" + this.yPos + "|" + s;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are equal when position and colour match, and two empty fields are compared by
        // position alone. The used flag is not compared.
        Field f = (Field) o;
        if (color == null && f.getColor() == null) {
            if (this.xPos == f.getxPos() && this.yPos == f.getyPos())
                return true;
            return false;
        } else if (this.color != null && this.color.equals(f.getColor()) && this.xPos == f.getxPos() && this.yPos == f.getyPos()) {
            return true;
        }
        return false;
    }
}
