package network;

import components.Piece;
import components.Player;
import components.Score;

import enums.PlayerType;

import exceptions.IllegalNumberOfPiecesException;

import java.util.ArrayList;

/**
 * The networkPlayer is a Player object that contains no further logic.
 * 
 *
 */
public class NetworkPlayer extends Player {
	
	// define playerType as enum
	public final PlayerType playerType = PlayerType.NETWORK;
	
	/**
	 * Creates a new NetworkPlayer
	 * @param ID player ID
	 * @param server refernce to the server instance
	 * @param score score of the player
	 * @param pieces receives pieces
	 * @param name name of the player
	 * @throws IllegalNumberOfPiecesException
	 */
	public NetworkPlayer(int ID, Server server, Score score, ArrayList<Piece> pieces, String name) throws IllegalNumberOfPiecesException{
		super(ID, server, score, pieces, name);
	}
	
	/**
	 * No pieces are passed here, so unlike the other constructor this one declares no
	 * IllegalNumberOfPiecesException.
	 */
	public NetworkPlayer(int ID, Server server, String name){
		super(ID, server, name);
	}
	
	/**
	 * Returns this class's own field, so a NetworkPlayer always reports NETWORK.
	 */
	@Override
	public PlayerType getPlayerType() {
		return playerType;
	}
	
	
}
