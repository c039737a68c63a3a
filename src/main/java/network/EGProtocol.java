package network;

import components.BoardPosition;
import components.EGConstants;
import components.Piece;

import exceptions.IllegalNumberOfPlayersException;

import java.util.ArrayList;

/**
 * Class for the communication protocol from and to the server. Creates messages.
 * <p>
 * Every Message starts with the length (in characters)
 * then there is a newline
 * then the content
 * then a newline
 * <p>
 * Every Creator-Function does the following: 
 * Create the message itself
 * then give the message to the insertLength function, which inserts the leading length int.
 * Return the resulting string.
 * 
 *
 */
public class EGProtocol {
	
	/**
	 * Create a message of type HELLO.
	 * A HELLO message is used for logging in.
	 * 
	 * @param PlayerID
	 * @return Message
	 */
	public static String createLoginMessage (String PlayerID){
		StringBuffer s = new StringBuffer();
		s.append("HELLO ");
		s.append(PlayerID);
		s.append("\n");
		return insertLength(s);
	}
	
	/**
	 * Create a Message of type LIST_GAMES
	 * LIST_GAMES is used to obtain a list of current games
	 * 
	 * @return Message
	 */
	public static String createListOfGamesMessage(){
		StringBuffer s = new StringBuffer();
		s.append("LIST_GAMES\n");
		return insertLength(s);
	}
	
	/**
	 * Create a Message of type CREATE
	 * CREATE is used for creating a new game on the server with the current player.
	 * 
	 * @param numberOfPlayers
	 * @param gameID
	 * @return Message
	 * @throws IllegalNumberOfPlayersException 
	 */
	public static String createNewGameMessage(int numberOfPlayers, String gameID) throws IllegalNumberOfPlayersException {
		// Only 1 to 4 players are accepted; any other count throws before a message is built.
		if (numberOfPlayers <= EGConstants.MAX_PLAYERS && numberOfPlayers >= 1){
			StringBuffer s = new StringBuffer();
			s.append("CREATE ");
			s.append(numberOfPlayers);
			s.append(" ");
			s.append(gameID);
			s.append("\n");
			return insertLength(s);
		} else {
			throw new IllegalNumberOfPlayersException();
		}
	}
	
	/**
	 * Create a Message of type JOIN
	 * JOIN message is used for joining a currently running game.
	 * 
	 * @param gameID
	 * @return Message
	 */
	public static String createJoinGameMessage(String gameID){
		StringBuffer s = new StringBuffer();
		s.append("JOIN ");
		s.append(gameID);
		s.append("\n");
		return insertLength(s);
	}

	/**
	 * Create a message of type MOVE
	 * MOVE is used to make a move if the player is on turn.
	 *  
	 * @param p
	 * @param boardPosition
	 * @param renew
	 * @param boardSize
	 * @return Message
	 */
	public static String createNewTurnMessage(Piece p, BoardPosition boardPosition, ArrayList<Integer> renew, int boardSize){
		BoardPosition rootServerPos = PositionAdapter.calculateServerPosition(boardPosition, boardSize);
		// Colors are sent as enum ordinals, so reordering the color enum changes the values on the
		// wire.
		int rootColor = p.getRoot().getColor().ordinal();
		// The end position is derived from the root's server position and the piece direction, so
		// the root must be converted first.
		BoardPosition endServerPos = PositionAdapter.calculateServerEndPosition(rootServerPos, p.getDirection());
		int endColor = p.getEnd().getColor().ordinal();
		
		StringBuffer s = new StringBuffer();
		s.append("MOVE \n");
		
		s.append(rootServerPos.getXPos());
		s.append(" ");
		s.append(rootServerPos.getYPos());
		s.append(" ");
		s.append(rootColor);
		s.append("\n");
		
		s.append(endServerPos.getXPos());
		s.append(" ");
		s.append(endServerPos.getYPos());
		s.append(" ");
		s.append(endColor);
		s.append("\n");
		
		// The count comes before the entries so the receiver knows how many lines follow.
		s.append(renew.size());
		System.out.println("renewColors.size() " + renew.size());
		System.out.println("renewColors: \n" + renew.toString());
		s.append("\n");
		
		// Entries are taken out of the caller's list, which is empty after this method returns.
		while (!renew.isEmpty()){
			s.append(renew.remove(0));
			s.append("\n");
		}
		
		return insertLength(s);
	}

	/**
	 * Prepend the length of the message to the message
	 * @param s
	 * @return MessageString with leading length
	 */
	private static String insertLength(StringBuffer s) {
		StringBuffer x = new StringBuffer();
		// The length counts every character of the body, including its final newline, but not the
		// length line itself: "LIST_GAMES\n" is 11 characters, so the result is
		// "11\nLIST_GAMES\n".
		x.append(s.length());
		x.append("\n");
		x.append(s);
		return x.toString();
	}

	/**
	 * main for testing...
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

	}
}
