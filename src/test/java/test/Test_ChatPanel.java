/*
 * Checks the chat panel alone and inside a one-player LocalServer game, which is started so that a
 * sent chat message reaches the frame's output area.
 */
package test;

import components.Board;
import components.HumanPlayer;

import exceptions.BoardSizeTooSmallException;

import gui.ChatPanel;

import main.EinfachGenial;

import network.LocalServer;

import org.junit.Assert;
import org.junit.Test;

public class Test_ChatPanel {

	@Test
	public void testComponentsAdded() {
		ChatPanel pnChat = new ChatPanel();
		Assert.assertEquals(2, pnChat.getComponentCount());
	}
	
	@Test
	public void testDisplayChatMessage() throws BoardSizeTooSmallException{
		EinfachGenial eG = new EinfachGenial();
		eG.setBoard(new Board(5));
		LocalServer ls = new LocalServer(eG);
		HumanPlayer player = new HumanPlayer(0, ls, "Player");
		ls.addPlayerToGame(player);
		ls.startGame(0);
		player.sendChatMessage("test");
		// The expected output is a newline, the sender's name, a colon, then the message, with no
		// space after the colon.
		Assert.assertEquals("\nPlayer:test", ls.getEGFrame().getPnChat().getTaOutput().getText());
	}
}
