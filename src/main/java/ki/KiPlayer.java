/*
 * Computer-controlled player that, on its turn, asks its KiBrain for a piece whose root field
 * already carries the target board position, waits the configured delay and submits the piece to
 * the server. After a successful move it removes the matching piece from its hand by comparing
 * colors. When the server throws, the exception is printed and the hand is left unchanged, because
 * removal only happens after server.move returns. Game creation, joining and chat do nothing.
 */
package ki;

import components.Actor;
import components.BoardPosition;
import components.Piece;
import components.Player;
import components.Score;

import enums.Direction;
import enums.PlayerType;

import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalNumberOfPiecesException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.PlayerNotOnTurnException;
import exceptions.StoneCouldNotBeSetException;

import java.util.ArrayList;

import network.Server;

public class KiPlayer extends Player implements Actor {

	public final PlayerType playerType = PlayerType.KI;
	private KiBrain kiBrain;
	
	public KiPlayer(int ID, Server server, String name) {
		super(ID, server, name);
		kiBrain = new KiBrain(this);
	}

	public KiPlayer(int ID, Server server, Score score, ArrayList<Piece> pieces, String name) throws IllegalNumberOfPiecesException {
		super(ID, server, score, pieces, name);
		kiBrain = new KiBrain(this);
	}

	@Override
	public void sendMove(Piece piece, BoardPosition boardRootPos) {
		try {
			// The hand as it was before the move: when the server renews all pieces during the
			// move, the played piece is no longer in the new hand and nothing is removed.
			ArrayList<Piece> hand = pieces;
			server.move(ID, piece, boardRootPos);
			// Reset to RIGHT so the search starts from a fixed orientation; the loop then flips
			// the piece once per hand entry, and the last matching entry wins.
			piece.setDirection(Direction.RIGHT);
			
			// Das genutzte Teil per Farbvergleich in beiden Ausrichtungen suchen und entfernen
			Piece toDelete = null;
			for (Piece p : hand) {
				if (p.equalsByColor(piece)) {
					toDelete = p;
				}
                piece.swapRootEnd();
                if (p.equalsByColor(piece)) {
                    toDelete = p;
                }
	        }
			// If nothing matched, toDelete stays null and the call removes nothing unless the hand
			// holds a null entry.
			hand.remove(toDelete);
		} catch (IllegalNeighbourException e) {
			e.printStackTrace();
		} catch (NoLegalStartingPointException e) {
			e.printStackTrace();
		} catch (IllegalSetException e) {
			e.printStackTrace();
		} catch (IllegalPositionException e) {
			e.printStackTrace();
		} catch (StoneCouldNotBeSetException e) {
			e.printStackTrace();
		} catch (EndOfGameException e) {
			e.printStackTrace();
		} catch (PlayerNotOnTurnException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void createGame(int numberOfPlayers, String gameName) {
	}

	@Override
	public void joinGame(String gameName) {
	}

	@Override
	public void sendChatMessage(String message) {
	}

	/**
	 * @return playerType
	 */
	@Override
	public PlayerType getPlayerType() {
		return playerType;
	}

	private int kiSpeed = 0;
	
	/**
	 * Waittime between 2 KI-moves in milliseconds
	 * @return 
	 */
	public int getKiSpeed() {
		return kiSpeed;
	}
	
	/**
	 * Waittime between 2 KI-moves in milliseconds
	 * @param kiSpeed
	 */
	public void setKiSpeed(int kiSpeed) {
		this.kiSpeed = kiSpeed;
	}
	
	@Override
	public void yourTurn() {
		Piece piece;
		if (!firstStep) {
			piece = kiBrain.getNextMove();
		} else {
			piece = kiBrain.getFirstMove();
		}
		try {
			// A kiSpeed of 0 returns at once; a negative value makes Thread.sleep throw
			// IllegalArgumentException, which is not caught here.
			Thread.sleep(kiSpeed);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The target position is read from the piece's root field, so the brain must already have
		// placed the root.
		sendMove(piece, piece.getRoot().getBoardPosition());
	}
	
	@Override
	public ArrayList<Integer> getRenew() {
		return getLowestScoreOrdinals();
	}

}
