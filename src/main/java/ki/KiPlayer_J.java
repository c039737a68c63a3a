/*
 * Computer-controlled player whose brain returns a complete Move of piece, orientation and board
 * position. On its turn it waits kiSpeed milliseconds, then asks for a start move or a regular
 * move depending on firstStep. It records the piece's index in its hand, applies the orientation
 * and submits the move. sendMove removes that index from the hand before contacting the server,
 * then warns on standard error if the hand exceeds the constant piece count.
 */
package ki;

import components.Actor;
import components.BoardPosition;
import components.EGConstants;
import components.Piece;
import components.Player;
import components.Score;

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

public class KiPlayer_J extends Player implements Actor {

	public final PlayerType playerType = PlayerType.KI_J;
	private KiBrain_J kiBrain;
	
	/**
	 * Index des im aktuellen Zug genutzten Steins in der Steinliste.
	 */
	private int usedPieceID = -1;

	public KiPlayer_J(int ID, Server server, String name) {
		super(ID, server, name);
		kiBrain = new KiBrain_J(this);
	}

	public KiPlayer_J(int ID, Server server, Score score, ArrayList<Piece> pieces, String name) throws IllegalNumberOfPiecesException {
		super(ID, server, score, pieces, name);
		kiBrain = new KiBrain_J(this);
	}

	@Override
	public void sendMove(Piece piece, BoardPosition boardRootPos) {
		// Because usedPieceID is an int, the index overload of remove is used; the piece leaves
		// the hand even if the server then rejects the move, and an out-of-range index throws an
		// unchecked exception that none of these catches handle.
		try {
			/*
			 * remove pieceID from list
			 */
			pieces.remove(usedPieceID);

			/*
			 * make move
			 */
			server.move(ID, piece, boardRootPos);
			// Checked only after server.move returned normally.
			if (pieces.size() > EGConstants.NUMBER_OF_PIECES)
				System.err.println("KiPlayer_J " + name + " has more than 6 Pieces.");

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

	@Override
	public PlayerType getPlayerType() {
		return playerType;
	}

	private int kiSpeed = 0;

	/**
	 * Waittime between 2 KI-moves in milliseconds
	 * 
	 * @return
	 */
	public int getKiSpeed() {
		return kiSpeed;
	}

	/**
	 * Waittime between 2 KI-moves in milliseconds
	 * 
	 * @param kiSpeed
	 */
	public void setKiSpeed(int kiSpeed) {
		this.kiSpeed = kiSpeed;
	}

	@Override
	public void yourTurn() {
		Move move;

		try {
			Thread.sleep(kiSpeed);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (!firstStep) {
			move = kiBrain.getNextMove();
		} else {
			move = kiBrain.getStartMove();
		}
		// indexOf matches by equals, so the first equal piece in the hand is the one removed
		// later; the brain must return a piece from this hand, otherwise the index is -1.
		usedPieceID = pieces.indexOf(move.piece);
		move.piece.setDirection(move.direction);
		sendMove(move.piece, move.boardPosition);
	}

	@Override
	public ArrayList<Integer> getRenew() {
		return getLowestScoreOrdinals();
	}

}
