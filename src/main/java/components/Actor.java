/*
 * Operations a game participant offers: placing a piece at a board position, being told of its
 * turn, creating or joining a game, chatting, and answering a renewal request with a list of
 * integers.
 */
package components;

import java.util.ArrayList;

public interface Actor {
	public void sendMove(Piece putPiece, BoardPosition boardRootPos);
	public void yourTurn();
	public void createGame(int targetPlayers, String name);
	public void joinGame(String name);
	public void sendChatMessage(String message);
	public ArrayList<Integer> getRenew();
}
