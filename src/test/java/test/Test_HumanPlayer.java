/*
 * Checks that a HumanPlayer built with id 0 and no server reports PlayerType.HUMAN.
 */
package test;

import components.HumanPlayer;

import enums.PlayerType;

import org.junit.Assert;
import org.junit.Test;

/**
 * Testklasse für die Klasse "HumanPlayer"
 *
 */
public class Test_HumanPlayer {

	@Test
	public void testGetPlayerType() {
		HumanPlayer hp = new HumanPlayer(0, null);
		Assert.assertEquals(hp.getPlayerType(), PlayerType.HUMAN);
	}
}
