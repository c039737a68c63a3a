/*
 * Drives one game for the simulator on top of LocalServer. startGame deals every registered player
 * a full hand and prompts the first one. Each move is applied to the game, the mover's hand is
 * refilled or replaced, and the turn passes on unless it was a bonus move. When the game signals
 * its end, the winner, names and scores are stored as a KiSimulatorResult and finished is set
 * instead of prompting anyone again.
 */
package benchmark;

import components.Actor;
import components.BoardPosition;
import components.EGConstants;
import components.Piece;
import components.Player;
import components.Score;

import exceptions.BonusMoveException;
import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.PlayerNotOnTurnException;
import exceptions.StoneCouldNotBeSetException;

import java.util.ArrayList;

import main.EinfachGenial;

import network.LocalServer;

public class KiSimulatorServer extends LocalServer{

	private KiSimulatorResult result;
	private boolean finished = false;
	
	public KiSimulatorServer(EinfachGenial einfachGenial) {
		super(einfachGenial);
	}
	
	@Override
	public void move(int playerID, Piece piece, BoardPosition boardPosition) throws PlayerNotOnTurnException,
			IllegalNeighbourException, NoLegalStartingPointException, IllegalSetException, IllegalPositionException,
			StoneCouldNotBeSetException {
		boolean bonusTurn=false;
		// A move from a player who is not on turn is rejected before the game state changes.
		if (playerOnTurn != playerID)
			throw new PlayerNotOnTurnException("received MOVE of player who is not on turn.");

		try {
			eG.gameMove(piece, boardPosition, playerOnTurn);
		} catch (BonusMoveException e) {
			// On a bonus move the same player keeps the turn and draws nothing yet; the owed
			// pieces are counted in numberOfBonusPiecesToPull.
			bonusTurn=true;
		} catch(EndOfGameException e) {
			// Returning here skips drawing and turn passing, so no player is prompted after the
			// game ends.
			String winner = eG.calculateWinner();
			
			Score[] endScores = new Score[numberOfPlayers];
			String[] playerIDs = new String[numberOfPlayers];
			for(int i = 0; i < numberOfPlayers; i++) {
				endScores[i] = eG.getPlayer(i).getScore();
				playerIDs[i] = eG.getPlayer(i).getName();
			}
			result = new KiSimulatorResult(winner, playerIDs, endScores);
			finished = true;
			//the game is finally over for the server. 
			return;
		}

		Player currentPlayer = eG.getPlayer(playerOnTurn);

		ArrayList<Integer> renew = new ArrayList<Integer>();
		// A hand replacement is only requested when it is allowed and the move was not a bonus
		// move.
		if (currentPlayer.isPieceReplacementAllowed() && !bonusTurn) {
			if (currentPlayer.isPieceReplacementAllowed()) {
				renew = ((Actor) currentPlayer).getRenew();

			}
		}

		if (bonusTurn == false) {
			// One piece is drawn per placement since the last draw: two bonus moves followed by a
			// normal move leave the count at 2, so three pieces are pulled.
			if (numberOfBonusPiecesToPull > 0) {
				// in case it was a bonus move that followed another bonus move, pull the additional bonus pieces
				for (int i = 0; i < (numberOfBonusPiecesToPull + 1); i++) {
					this.givePiece(playerID, pieceStorage.pullPiece());
				}
				this.numberOfBonusPiecesToPull = 0;
			} else {
				this.givePiece(playerID, pieceStorage.pullPiece());
				this.numberOfBonusPiecesToPull = 0;
			}
		} else {
			this.numberOfBonusPiecesToPull++;
		}
		

		// The whole hand is replaced: NUMBER_OF_PIECES new pieces are pulled first, then every
		// returned piece goes back to storage.
		if (!renew.isEmpty() && !bonusTurn) {
			ArrayList<Piece> newPieces = new ArrayList<Piece>();

			// pull the replacing pieces
			for (int i = 0; i < EGConstants.NUMBER_OF_PIECES; i++){
					newPieces.add(pieceStorage.pullPiece());
			}
			
			// replace the returning pieces
			for (Piece backToStorage : eG.getPlayer(playerOnTurn).replaceAllPieces(newPieces))
					pieceStorage.takePieceBack(backToStorage);
			
			
		}

		if (!bonusTurn) {
			// The turn passes cyclically; with 3 players, player 2 is followed by player 0.
			playerOnTurn = (playerOnTurn + 1) % (numberOfPlayers);
		}
		// Called after bonus moves too, so the same player is prompted again.
		setPlayerOnTurn(playerOnTurn);
	}
	@Override
	public void startGame(int beginningPlayerID){
		this.playerOnTurn = beginningPlayerID;
		// The player count comes from the game's player list, so all players must be added before
		// startGame.
		this.numberOfPlayers = eG.getPlayers().size();
		for(int i = 0; i < numberOfPlayers; i++) {
			for(int k = 0; k < EGConstants.NUMBER_OF_PIECES; k++) {
				this.givePiece(i, pieceStorage.pullPiece());
			}
		}
		setPlayerOnTurn(this.playerOnTurn);
	}
	/**
	 * Every player must be an Actor, since the cast precedes the yourTurn call.
	 */
	@Override
	public void setPlayerOnTurn(int playerId) {
		((Actor)eG.getPlayer(playerId)).yourTurn();
	}
	
	/**
	 * Null until the game has ended through EndOfGameException.
	 */
	public KiSimulatorResult getResult()
	{
		return result;
	}
	
	public boolean isFinished()
	{
		return finished;
	}
}
