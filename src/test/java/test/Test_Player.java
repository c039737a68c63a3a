/*
 * Tests Player behaviour through HumanPlayer instances. The tests cover the defaults of a random
 * player, replacing one piece, replacing the whole hand when the score allows it, and finding the
 * second-lowest colour score.
 */
package test;

import components.Field;
import components.HumanPlayer;
import components.Piece;
import components.Player;
import components.Score;

import enums.EGColors;

import java.util.ArrayList;

import main.Util;

import org.junit.Assert;
import org.junit.Test;

/**
 * Testklasse für die Klasse "Player"
 * 
 */
public class Test_Player {

	@Test
	public void testGetters() {
		Player player = Player.getRandomHumanPlayer(0, null);
		Assert.assertEquals(player.getName(), "randomPlayer");
		Assert.assertEquals(player.getScore(), new Score());
		Assert.assertEquals(player.getID(), 0);
	}

	@Test
	public void testRemoval() {
		Player player = null;
		player = new HumanPlayer(0, null, new Score(), Util.getRandomPieceList(), "Name");
		Piece oldPiece = player.getPieces().get(3);
		player.removePiece(3);
		player.addPiece(new Piece(new Field(EGColors.BLUE),
				new Field(EGColors.BLUE)));
		// The assertion only requires that index 3 no longer holds the removed object.
		Assert.assertNotSame(player.getPieces().get(3), oldPiece);
	}

	@Test
	public void testReplaceAll() {
		Score zeroRedScore = new Score(new int[]{0,10,10,10,10,10});
		ArrayList<Piece> oldPieceList = Util.getMonoColorPieceList(EGColors.GREEN);
		ArrayList<Piece> newPieceList = Util.getMonoColorPieceList(EGColors.BLUE);
		Player player = new HumanPlayer(0,null,zeroRedScore,oldPieceList, "Hallo");
		// Red scores 0 and every other colour scores 10; the test expects replacement to be
		// allowed for this score.
		Assert.assertTrue(player.isPieceReplacementAllowed());
		player.replaceAllPieces(newPieceList);
		// This is a reference comparison: the player must keep the passed list itself, not a copy.
		Assert.assertTrue(player.getPieces() == newPieceList);
	}

	@Test
	public void testOutput() {
		Player player = new HumanPlayer(0, null);
		player.toString();
		Assert.assertTrue(true);
	}

	@Test
	public void testSecondLowestScore() {
		Player player = new HumanPlayer(0, null, new Score(new int[]{12,0,24,5,4,1}), Util.getRandomPieceList(), "Player");
		// The lowest score is 0 at index 1 and the second lowest is 1 at index 5. The test expects
		// PURPLE as the result.
		Assert.assertEquals(player.getIndexOfSecondLowestScore(),EGColors.PURPLE);
	}
}
