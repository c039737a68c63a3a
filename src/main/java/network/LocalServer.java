package network;

import components.Actor;
import components.BoardPosition;
import components.EGConstants;
import components.Piece;
import components.Player;

import enums.PlayerType;

import exceptions.BonusMoveException;
import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.PlayerNotOnTurnException;
import exceptions.StoneCouldNotBeSetException;

import gui.EinfachGenialFrame;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.EinfachGenial;

/**
 * The LocalServer is a Server object that triggers all logic for a local game, in which the GUI is updated by everything
 * that is returned from it. Here, no network communication takes place. Messages are not used.
 * 
 *
 */
public class LocalServer extends Server{
	
	// storage with pieces
	protected PieceStorage pieceStorage;
	
	// current instance of eGFrame which is manipulated by the server
	protected EinfachGenialFrame eGFrame;
	
	// index of player that is currently on turn
	protected int playerOnTurn = -1;
	
	// number of bonus pieces received in this turn
	protected int numberOfBonusPiecesToPull = 0;
	
	/**
	 * Constructor, it creates a new Storage with pieces and stores the eGInstance
	 * 
	 * @param einfachGenial
	 */
	public LocalServer(EinfachGenial einfachGenial) {
		super(einfachGenial);
		pieceStorage = new PieceStorage();
	}

	@Override
	public void move(int playerID, Piece piece, BoardPosition boardPosition) throws IllegalNeighbourException,
			NoLegalStartingPointException, IllegalSetException, IllegalPositionException, StoneCouldNotBeSetException,
			PlayerNotOnTurnException {
		
		boolean bonusTurn = false; // stores whether this is a bonus turn
		
		/* Only the player on turn may move */
		if (playerOnTurn == playerID){
			/* If player was permitted to do the move */
			try {
				// Bonus moves and the end of the game are signalled by exceptions; any other
				// exception leaves the turn and the pieces unchanged.
				eG.gameMove(piece, boardPosition, playerOnTurn);
			} catch (BonusMoveException e) {
				bonusTurn = true; 
			} catch (EndOfGameException e) {
				//Game is ended => Situation just to show
				String winner = eG.calculateWinner();
				eGFrame.setActivePlayerLabel("Der Sieger ist " + winner);
				eGFrame.updateGUIforPlayer(eG.getPlayer(playerOnTurn));
				eGFrame.setPlayerGUIenabled(false);
				// At the end of the game no piece is removed or drawn and the turn does not
				// advance.
				return;
			}
			Player currentPlayer = eG.getPlayer(playerOnTurn);
			
			//Removing the used Stone from there hand
			if (currentPlayer.getPlayerType().equals(PlayerType.HUMAN)){
				// Only a human's piece is removed here, taken from the piece selected in the GUI.
				currentPlayer.removePiece(eGFrame.getSelectedPiece());
			}
			
			/* Check for pieces, deciding if the player renews all pieces*/
			ArrayList<Integer> renew = new ArrayList<Integer>();
			if (currentPlayer.isPieceReplacementAllowed() && !bonusTurn && currentPlayer.isPieceReplacementAllowed()){
				renew = ((Actor) currentPlayer).getRenew();
			}
			
			/* give the player the new piece */
			if (!bonusTurn){
				if (numberOfBonusPiecesToPull > 0){
					// Bonus pieces are only drawn on the next normal move: two bonus moves
					// followed by a normal move draw 3 pieces.
					for (int i=0; i<numberOfBonusPiecesToPull + 1; i++){ // +1 for the regular piece of the turn
						givePiece(playerID, pieceStorage.pullPiece());
					}
					numberOfBonusPiecesToPull = 0;
				} else {
					givePiece(playerID, pieceStorage.pullPiece());
					numberOfBonusPiecesToPull = 0;
				}
			} else {
				// A bonus turn draws nothing and keeps the same player on turn.
				numberOfBonusPiecesToPull++;
			}
			/* if the player wants all pieces renewed, give this to the player */
			if (!renew.isEmpty() && !bonusTurn){
				// first pull the new pieces
				ArrayList<Piece> newPieces = new ArrayList<Piece>();
				// All six new pieces are pulled before the old ones go back, so a returned piece
				// cannot be drawn again in the same renewal.
				for (int i=0; i<EGConstants.NUMBER_OF_PIECES; i++){
					newPieces.add(pieceStorage.pullPiece());
				}
				// then deliver them
				ArrayList<Piece> beingRemoved = eG.getPlayer(playerOnTurn).replaceAllPieces(newPieces);
				// then take back the returned pieces
				for (Piece backToStorage : beingRemoved){
					pieceStorage.takePieceBack(backToStorage);
				}
			}
			/* set playerOnTurn */
			if (!bonusTurn){
				// Wraps to 0 after the last player; numberOfPlayers is only set in startGame,
				// which must run before any move.
				playerOnTurn = (playerOnTurn + 1) % numberOfPlayers;
			}
			
			eGFrame.updateGUIforPlayer(eG.getPlayers().get(playerOnTurn));
			
			// The next player's turn is queued on the Swing event thread instead of being started
			// inside this call.
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run(){
					setPlayerOnTurn(playerOnTurn);
				}
			});
		}
		else{
			throw new PlayerNotOnTurnException("received MOVE of player who is not on turn.");
		}
	}

	@Override
	public void chat(int playerId, String message){
		// The name and the message are joined by a colon with no space.
		String pre = eG.getPlayer(playerId).getName() + ":";
		eGFrame.getPnChat().displayChatMessage(pre + message);
	}
	
	public void setPlayerOnTurn(int playerId){
		
		eGFrame.setActivePlayerLabel(eG.getPlayer(playerOnTurn).getName());
		((Actor) eG.getPlayer(playerId)).yourTurn();
	}

	@Override
	public void addPlayerToGame(Player player){
		eG.addPlayer(player);
	}
	
	@Override
	public void givePiece(int playerId, Piece piece) { eG.getPlayer(playerId).addPiece(piece);
	}

	@Override
	public void startGame(int beginningPlayerID){
		playerOnTurn  = beginningPlayerID;
		// Only players added before the game starts are counted.
		numberOfPlayers = eG.getPlayers().size();
		
		/* hand out pieces */
		for (int i = 0; i < numberOfPlayers; i++){
			// Each player receives six pieces, one player after another.
			for (int k = 0; k < EGConstants.NUMBER_OF_PIECES; k++){
				givePiece(i, pieceStorage.pullPiece());
			}
		}
		
		/* create new Frame */
		eGFrame = new EinfachGenialFrame(eG, eG.getPlayer(playerOnTurn));
		eGFrame.setVisible(true);
		eGFrame.updateGUIforPlayer(eG.getPlayer(playerOnTurn));

		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run(){
				setPlayerOnTurn(playerOnTurn);
			}
		});
		
	}
	
	/**
	 * @return ID of the player on turn.
	 */
	public int getPlayerOnTurnID(){
		return playerOnTurn;
	}
	
	/**
	 * Searches from fromID inclusive to the end, then wraps from 0: with 4 players and fromID 2
	 * the order is 2, 3, 0, 1.
	 */
	public int getNextHumanPlayerInSequence(int fromID){
		for (int i=fromID; i<numberOfPlayers; i++){
			if (eG.getPlayers().get(i).getPlayerType() == PlayerType.HUMAN){
				return eG.getPlayers().get(i).getID();
			}
		}
		for (int i=0; i<fromID; i++){
			if (eG.getPlayers().get(i).getPlayerType() == PlayerType.HUMAN){
				return eG.getPlayers().get(i).getID();
			}
		}
			
		//in this case, no human player exists => error
		return 0;
	}

	@Override
	public EinfachGenialFrame getEGFrame() {
		return eGFrame;
	}
	
}
