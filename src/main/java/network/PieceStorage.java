/*
 * Holds the pool that pieces are drawn from. For each colour it adds two pieces with both halves
 * in that colour, plus three pieces for every colour pair, same colour included. With six colours
 * that gives 6 × (2 + 18) = 120 pieces.
 */
package network;

import components.Field;
import components.Piece;

import enums.EGColors;

import java.util.ArrayList;
import java.util.Random;

public class PieceStorage {
    private ArrayList<Piece> pieces = new ArrayList<Piece>();

    public PieceStorage() {
        createStorage();
    }

    /**
     * Fuellt die Speicherstruktur fuer moegliche Steine.
     */
    public void createStorage() {
        // Each call adds a full set on top of whatever the pool already holds.
        for (EGColors c : EGColors.values()) {
            pieces.add(new Piece(new Field(c), new Field(c)));
            pieces.add(new Piece(new Field(c), new Field(c)));
            for (EGColors other : EGColors.values()) {
                for (int k = 0; k < 3; k++) {
                    pieces.add(new Piece(new Field(c), new Field(other)));
                }
            }
        }
    }

    /**
     * zieht einen Stein aus dem zufaellig aus dem Haufen
     * @return aktuell vorhandener Stein
     */
    public Piece pullPiece() {
        Random r = new Random();
        // Draws and removes a random piece; an empty pool makes nextInt(0) throw
        // IllegalArgumentException.
        return pieces.remove(r.nextInt(pieces.size()));
    }

    public void takePieceBack(Piece piece){
        pieces.add(piece);
    }

}
