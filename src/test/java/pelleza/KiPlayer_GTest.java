package pelleza;

import components.Piece;
import components.Score;

import exceptions.BoardSizeTooSmallException;

import java.util.ArrayList;

import main.EinfachGenial;

import network.LocalServer;

import org.junit.Test;

public class KiPlayer_GTest {

	@Test
	public void testRemovePiecePiece() {
	}

	@Test
	public void testAddPiece() {
	}

	@Test
	public void testYourTurn() throws BoardSizeTooSmallException 
	{
		
		EinfachGenial eG = new EinfachGenial();
		LocalServer ls = new LocalServer( eG );
		
		// Two players on one local server, built from an empty piece list and a fresh Score. Only
		// construction is exercised, not the turn itself.
		ArrayList<Piece> pieces = new ArrayList<Piece>();
		// no problem if they are empty
		new KiPlayer_G( 0,ls, new Score(), pieces, "ownPlayer" );
		new KiPlayer_G( 1,ls, new Score(), pieces, "otherPlayer" );
	}

}
