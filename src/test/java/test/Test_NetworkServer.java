package test;

import components.BoardPosition;
import components.EGConstants;
import components.HumanPlayer;
import components.Piece;
import components.Player;

import exceptions.EndOfGameException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import ki.KiPlayer;
import ki.KiPlayer_J;

import main.EinfachGenial;

import network.EGProtocol;
import network.NetworkServer;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Spielt ueber NetworkServer gegen den Platzhalter-Spielserver aus stubs/, den der Test auf
 * einem freien Port von 127.0.0.1 startet.
 */
public class Test_NetworkServer {

	private static Process gameServer;

	@BeforeClass
	public static void startGameServer() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		gameServer = new ProcessBuilder(java, "stubs/GameServer.java", "0")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String firstLine = new BufferedReader(new InputStreamReader(gameServer.getInputStream())).readLine();
		System.setProperty("server.host", "127.0.0.1");
		System.setProperty("server.port", firstLine.replaceAll(".* port (\\d+),.*", "$1"));
	}

	@AfterClass
	public static void stopGameServer() {
		gameServer.destroy();
	}

	private static NetworkServer login(String name) throws Exception {
		NetworkServer ns = new NetworkServer(new EinfachGenial());
		ns.sendMessage(EGProtocol.createLoginMessage(name));
		return ns;
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		Assert.assertTrue(condition.getAsBoolean());
	}

	@Test
	public final void testAnalyseReceivedMessage() {
		
	}

	/**
	 * Die Lobby listet das offene Spiel, ein unbekanntes Spiel wird abgelehnt, nach dem
	 * Beitritt startet das Spiel bei beiden, und der Zug des Menschen erscheint beim Gegner.
	 */
	@Test
	public void testLobbyAndHumanMove() throws Exception {
		final NetworkServer anna = login("anna");
		anna.addPlayerToGame(new HumanPlayer(0, anna, "anna"));
		anna.createNewGame(2, "g6");
		await(() -> anna.getEG().getBoard() != null);
		final NetworkServer ben = login("ben");
		ben.addPlayerToGame(new KiPlayer_J(0, ben, "ben"));
		Assert.assertEquals(Arrays.asList("g6"), ben.listGames());

		final NetworkServer carl = login("carl");
		carl.joinGame("gibtsnicht");
		await(() -> !carl.isConnected());

		ben.joinGame("g6");
		await(() -> ben.isGameStarted() && anna.getEG().getPlayers().size() == 2
				&& anna.getEG().getPlayer(0).getPieces().size() == 6);
		// neben dem roten Startfeld (0,0); der Ersteller ist zuerst am Zug, vorher wird der Zug
		// nicht angenommen
		final HumanPlayer human = (HumanPlayer) anna.getEG().getPlayer(0);
		final Piece piece = human.getPieces().get(0);
		await(() -> {
			human.sendMove(piece, new BoardPosition(1, 0));
			return ben.getEG().getBoard().getGamePanel()[1][0].getColor() == piece.getRoot().getColor()
					&& ben.getEG().getBoard().getGamePanel()[2][0].getColor() == piece.getEnd().getColor();
		});
	}

	/**
	 * Fehler des Servers: er ist nicht erreichbar, oder er schickt eine unbekannte Nachricht und
	 * dann ein ERROR, ohne die Verbindung zu schliessen; der Client schliesst sie dann selbst.
	 */
	@Test
	public void testServerErrors() throws Exception {
		String port = System.getProperty("server.port");
		try (ServerSocket fake = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
			System.setProperty("server.port", String.valueOf(closed.getLocalPort()));
			closed.close();
			try {
				new NetworkServer(new EinfachGenial());
				Assert.fail("kein Server erreichbar");
			} catch (IOException e) {
			}

			System.setProperty("server.port", String.valueOf(fake.getLocalPort()));
			final NetworkServer ns = new NetworkServer(new EinfachGenial());
			try (Socket connection = fake.accept()) {
				Writer out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
				out.write("9\nHUHU 1 2\n11\nERROR nein\n");
				out.flush();
				await(() -> !ns.isConnected());
			}
		} finally {
			System.setProperty("server.port", port);
		}
	}

	/**
	 * Zwei Computer-Clients (KI und der Standard KiPlayer_J) spielen ein ganzes Spiel; beide
	 * zaehlen dieselben Punkte wie der Server, und das Spiel endet nach der Regel.
	 */
	@Test
	public void testComputerClientsPlayWholeGame() throws Exception {
		final PrintStream originalErr = System.err;
		final ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				originalErr.write(b);
				err.write(b);
			}
		}, true));
		try {
			final NetworkServer alice = login("alice");
			alice.addPlayerToGame(new KiPlayer(0, alice, "alice"));
			alice.createNewGame(2, "g7");
			await(() -> alice.getEG().getBoard() != null);
			final NetworkServer bob = login("bob");
			bob.addPlayerToGame(new KiPlayer_J(0, bob, "bob"));
			bob.joinGame("g7");
			for (final NetworkServer ns : new NetworkServer[] { alice, bob }) {
				await(() -> ns.getEG().getPlayers().size() == 2 && !ns.isGameStarted());
			}
			Assert.assertEquals(2, bob.getNumberOfPlayers());
			boolean ended = false;
			for (int i = 0; i < 2; i++) {
				Player player = alice.getEG().getPlayer(i);
				Assert.assertEquals(player.getScore(), bob.getEG().getPlayer(i).getScore());
				ended |= player.getScore().equals(EGConstants.MAX_SCORE);
			}
			try {
				alice.getEG().getBoard().isBoardFull();
			} catch (EndOfGameException e) {
				ended = true;
			}
			Assert.assertTrue(ended);
			Assert.assertFalse(err.toString().contains("SCORE FALSCH"));
		} finally {
			System.setErr(originalErr);
		}
	}

}
