/*
 * Abstract base for game servers: it holds the game and a player count, and subclasses implement
 * moving, chat, adding players, dealing pieces and starting, and supply the frame.
 */
package network;

import components.BoardPosition;
import components.Piece;
import components.Player;

import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.PlayerNotOnTurnException;
import exceptions.StoneCouldNotBeSetException;

import gui.EinfachGenialFrame;

import main.EinfachGenial;

public abstract class Server {
    protected EinfachGenial eG;
    /**
     * Set by subclasses, for example from the roster size at game startup.
     */
    protected int numberOfPlayers;

    public Server(EinfachGenial einfachGenial) {
        this.eG = einfachGenial;
    }

    /**
     * Implementations may reject a placement with these exceptions; NetworkServer's override
     * handles them itself and declares none.
     */
    public abstract void move(int playerId, Piece piece, BoardPosition boardPosition)
            throws IllegalNeighbourException, NoLegalStartingPointException, IllegalSetException,
            IllegalPositionException, StoneCouldNotBeSetException, EndOfGameException, PlayerNotOnTurnException;


    public abstract void chat(int playerId, String message);

    public abstract void addPlayerToGame(Player player);

    public abstract void givePiece(int playerId, Piece piece);

    public abstract void startGame(int beginningPlayer);

    public int getNumberOfPlayers(){
        return numberOfPlayers;
    }

    public EinfachGenial getEG() {
        return this.eG;
    }

    public abstract EinfachGenialFrame getEGFrame();

}
