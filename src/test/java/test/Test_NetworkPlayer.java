/*
 * Checks that a NetworkPlayer built with id 0, no server, a new Score, a random piece list from
 * Util and a name reports PlayerType.NETWORK.
 */
package test;

import components.Score;

import enums.PlayerType;

import exceptions.IllegalNumberOfPiecesException;

import main.Util;

import network.NetworkPlayer;

import org.junit.Assert;
import org.junit.Test;

/**
 * Testklasse für die Klasse "NetworkPlayer"
 * 
 */
public class Test_NetworkPlayer {

	@Test
	public void testInitialization() throws IllegalNumberOfPiecesException {
		NetworkPlayer networkPlayer = new NetworkPlayer(0, null, new Score(),
				Util.getRandomPieceList(), "networkPlayer");
		Assert.assertEquals(networkPlayer.getPlayerType(), PlayerType.NETWORK);
	}

}
