/*
 * A player driven by a person: moves and chat messages are forwarded to the server under this
 * player's ID, and the renewal question is asked through a blocking confirm dialog. Turn
 * notification and game creation or joining do nothing here.
 */
package components;

import enums.PlayerType;

import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.PlayerNotOnTurnException;
import exceptions.StoneCouldNotBeSetException;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import network.Server;

public class HumanPlayer extends Player implements Actor {

	private final PlayerType playerType = PlayerType.HUMAN;
	
	public HumanPlayer(int ID, Server server) {
		super(ID, server);
	}
	
	public HumanPlayer(int ID, Server server, Score score, ArrayList<Piece> pieces, String name) {
		super(ID, server, score, pieces, name);		
	}	

	public HumanPlayer(int ID, Server server, String name) {
		super(ID, server, name);
    }

	@Override
	public PlayerType getPlayerType() {
		return playerType;
	}
	
	@Override
	public void sendMove(Piece putPiece, BoardPosition boardRootPos) {
		// Every rejection the server raises is printed and absorbed, so the caller gets no signal
		// that the move failed.
		try {
			this.server.move(this.ID, putPiece, boardRootPos);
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
	public void createGame(int numberOfPlayers, String gameId) {}

	@Override
	public void joinGame(String gameId) {}

	@Override
	public void sendChatMessage(String message) {
		server.chat(ID, message);
	}

	@Override
	public void yourTurn() {
	}
	
	@Override
	public ArrayList<Integer> getRenew(){
		// On YES, the colours with the lowest score are returned for replacement. Any other
		// answer, including closing the dialog, yields an empty list.
		int returnValue= JOptionPane.showConfirmDialog(null, "Möchten sie alle Steine tauschen?", "Steinersetzung möglich.", JOptionPane.YES_NO_OPTION);
		if (returnValue==JOptionPane.YES_OPTION)
			return this.getLowestScoreOrdinals();
		else
			return new ArrayList<Integer>();
	}
}
