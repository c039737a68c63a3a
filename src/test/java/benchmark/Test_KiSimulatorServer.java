package benchmark;

import components.Board;

import ki.KiPlayer;
import ki.KiPlayer_J;

import main.EinfachGenial;

import org.junit.Assert;
import org.junit.Test;

public class Test_KiSimulatorServer {

	/**
	 * Eine Partie KI gegen KI_J laeuft in startGame bis zum Ende; das Ergebnis nennt einen der
	 * beiden als Sieger.
	 */
	@Test
	public void testGameBetweenKiAndKiJ() throws Exception {
		EinfachGenial eg = new EinfachGenial();
		eg.setBoard(new Board(5));
		KiSimulatorServer ksim = new KiSimulatorServer(eg);
		ksim.addPlayerToGame(new KiPlayer(0, ksim, "KI_Alpha"));
		ksim.addPlayerToGame(new KiPlayer_J(1, ksim, "KI_Beta"));
		ksim.startGame(0);
		KiSimulatorResult result = ksim.getResult();
		Assert.assertNotNull(result);
		Assert.assertTrue(result.winner.equals("KI_Alpha") || result.winner.equals("KI_Beta"));
	}
}
