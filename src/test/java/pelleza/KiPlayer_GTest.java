/*
 * JUnit tests for KiPlayer_G: construction with empty hands, and a full local game between two
 * such players on a size-5 board.
 */
package pelleza;

import components.Board;
import components.EGConstants;
import components.Piece;
import components.Player;
import components.Score;

import exceptions.BoardSizeTooSmallException;
import exceptions.EndOfGameException;

import java.util.ArrayList;

import main.EinfachGenial;

import javax.swing.SwingUtilities;

import network.LocalServer;

import org.junit.Assert;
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
		
		ArrayList<Piece> pieces = new ArrayList<Piece>();
		// no problem if they are empty
		new KiPlayer_G( 0,ls, new Score(), pieces, "ownPlayer" );
		new KiPlayer_G( 1,ls, new Score(), pieces, "otherPlayer" );
	}

	/**
	 * Ein lokales Spiel zweier KI_G laeuft ueber LocalServer bis zum Ende: ein abgelehnter Zug
	 * liesse es stehen. Keine Hand waechst ueber sechs Steine.
	 */
	@Test(timeout = 120000)
	public void testLocalGameToEnd() throws Exception
	{
		final EinfachGenial eG = new EinfachGenial();
		// The Board and the GBoard get the same size, so the brain's search board matches the real
		// one.
		eG.setBoard( new Board( 5 ) );
		eG.setGboard( new GBoard( 5 ) );
		LocalServer ls = new LocalServer( eG );
		ls.addPlayerToGame( new KiPlayer_G( 0, ls, "G1" ) );
		ls.addPlayerToGame( new KiPlayer_G( 1, ls, "G2" ) );
		// startGame runs on the Swing event thread and the test waits until it returns.
		SwingUtilities.invokeAndWait( () -> ls.startGame( 0 ) );
		
		final boolean[] over = new boolean[1];
		// Polls every 200 ms, reading game state on the event thread; the 120000 ms timeout fails
		// the test if the game never ends.
		while ( !over[0] )
		{
			Thread.sleep( 200 );
			SwingUtilities.invokeAndWait( () -> over[0] = isGameOver( eG ) );
		}
		for ( Player p : eG.getPlayers() )
		{
			Assert.assertTrue( p.getPieces().size() <= 6 );
			// Equal sizes show that add, remove and replace kept tiles and pieces aligned all
			// game.
			Assert.assertEquals( p.getPieces().size(), ((KiPlayer_G) p).getTiles().size() );
		}
		ls.getEGFrame().dispose();
	}
	
	private static boolean isGameOver( EinfachGenial eG )
	{
		for ( Player p : eG.getPlayers() )
		{
			// A player at EGConstants.MAX_SCORE ends the game.
			if ( p.getScore().equals( EGConstants.MAX_SCORE ) )
				return true;
		}
		try
		{
			// isBoardFull signals a full board by throwing EndOfGameException; a normal return
			// means play continues.
			eG.getBoard().isBoardFull();
			return false;
		}
		catch ( EndOfGameException e )
		{
			return true;
		}
	}

}
