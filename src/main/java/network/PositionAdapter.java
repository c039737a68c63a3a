package network;

import components.BoardPosition;

import enums.Direction;

public class PositionAdapter {

    /**
     * Diese Methode waendelt die Spielfeldkoordinaten des Servers in Koordinaten
     * des EG-Spielfeldarrays um.
     * @return Koordinaten desselben Feldes im Array.
     */
    public static BoardPosition calculateArrayPosition(BoardPosition pos, int boardSize) {
        int xServerPos = pos.getXPos();
        int yServerPos = pos.getYPos();
        return calculateArrayPosition(xServerPos, yServerPos, boardSize);
    }

    /**
     * Diese Methode waendelt die Spielfeldkoordinaten des Servers in Koordinaten
     * des EG-Spielfeldarrays um.
     * @return Koordinaten desselben Feldes im Array.
     */
    public static BoardPosition calculateArrayPosition(int xServerPos, int yServerPos, int boardSize) {
        if (xServerPos >= 0) {
            return new BoardPosition(boardSize + xServerPos, boardSize - (xServerPos + yServerPos));
        } else {
            return new BoardPosition(boardSize + xServerPos, boardSize - yServerPos);
        }


    }
    /**
     * Diese Methode waendelt die Spielfeldkoordinaten des EG-Spielfeldarrays in Koordinaten
     * des Servers um.
     * @return Koordinaten desselben Feldes auf dem Server.
     */
    public static BoardPosition calculateServerPosition(BoardPosition pos, int boardSize) {
        int xArrayPos = pos.getXPos();
        int yArrayPos = pos.getYPos();
        return calculateServerPosition(xArrayPos, yArrayPos, boardSize);
    }

    /**
     * Diese Methode waendelt die Spielfeldkoordinaten des EG-Spielfeldarrays in Koordinaten
     * des Servers um.
     * @return Koordinaten desselben Feldes auf dem Server.
     */
    public static BoardPosition calculateServerPosition(int xArrayPos, int yArrayPos, int boardSize) {
        if (xArrayPos <= boardSize) {
            return new BoardPosition(xArrayPos - boardSize, boardSize - yArrayPos);
        } else {
            return new BoardPosition(xArrayPos - boardSize, 2 * boardSize - (xArrayPos + yArrayPos));
        }

    }

    /**
     * Diese Methode gibt einem root Field und der Richtung, in die der Endstein liegt die
     * Position des Endsteins im server an.
     */
    public static BoardPosition calculateServerEndPosition(BoardPosition serverRootPos, Direction direction) {
        int xRootPos = serverRootPos.getXPos();
        int yRootPos = serverRootPos.getYPos();
        switch (direction) {
        case TOP_RIGHT:
            return new BoardPosition(xRootPos, yRootPos + 1);
        case RIGHT:
            return new BoardPosition(xRootPos + 1, yRootPos);
        case BOTTOM_RIGHT:
            return new BoardPosition(xRootPos + 1, yRootPos - 1);
        case BOTTOM_LEFT:
            return new BoardPosition(xRootPos, yRootPos - 1);
        case LEFT:
            return new BoardPosition(xRootPos - 1, yRootPos);
        case TOP_LEFT:
            return new BoardPosition(xRootPos - 1, yRootPos + 1);
        }
        return null;
    }

    public static void main(String[] args) {
        System.out.println(calculateArrayPosition(-1, -4, 0));
    }

}
