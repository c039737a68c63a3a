package pelleza;

import components.Field;
import components.Piece;
import components.Score;

import enums.EGColors;

import java.util.ArrayList;

import main.EinfachGenial;

import network.LocalServer;

import org.junit.Assert;
import org.junit.Test;

public class KiBrain_GTest
{
	
	@Test
	public void testBestFittingMove()
	{
		// Null arguments are enough, since the constructor only stores them and fills the buckets.
		KiBrain_G brain = new KiBrain_G( null, null );
		
		brain.testBestFittingMove();
		
	}

	/**
	 * Rot steht bei 17, jeder rote Zug an die rote Startecke bringt einen Bonuszug. Der gewaehlte
	 * Zug wurde mit dem Folgezug auf dem Brett bewertet, auf dem sein Stein schon liegt.
	 */
	@Test
	public void testBonusMoveIsFollowedOnItsOwnBoard() throws Exception
	{
		LocalServer ls = new LocalServer( new EinfachGenial() );
		ArrayList<Piece> pieces = new ArrayList<Piece>();
		pieces.add( new Piece( new Field( EGColors.RED ), new Field( EGColors.RED ) ) );
		pieces.add( new Piece( new Field( EGColors.BLUE ), new Field( EGColors.PURPLE ) ) );
		KiPlayer_G player = new KiPlayer_G( 0, ls, new Score( new int[]{17,0,0,0,0,0} ), pieces, "G" );
		
		GBoard empty = new GBoard( 5 );
		// der erste Zug zaehlt von 0 an, erst danach gilt der Punktestand des Spielers
		player.kiBrain.calculateNextMove( empty );
		GMove move = player.kiBrain.calculateNextMove( empty );
		
		Assert.assertEquals( empty.getFreeFields().size() - 4, move.getGBoard().getFreeFields().size() );
	}

}
