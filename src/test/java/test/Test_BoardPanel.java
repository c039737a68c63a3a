package test;

import components.Board;

import exceptions.BoardSizeTooSmallException;

import gui.BoardPanel;
import gui.HexagonButton;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Ein leeres Brett der Groesse 7, wie es die main von BoardPanel zeigt.
 */
public class Test_BoardPanel {

	@Test
	public void emptyBoardOfSizeSeven() throws BoardSizeTooSmallException {
		BoardPanel bp = new BoardPanel(new Board(7));
		List<HexagonButton> buttons = GuiSearch.find(bp, HexagonButton.class);
		// 3 * 7 * 8 + 1 Felder, davon nur die sechs Startfelder belegt und gesperrt
		Assert.assertEquals(169, buttons.size());
		int used = 0;
		for (HexagonButton b : buttons) {
			Assert.assertEquals(b.isFieldAlreadyUsed(), b.getField().getColor() != null);
			Assert.assertEquals(!b.isFieldAlreadyUsed(), b.isEnabled());
			used += b.isFieldAlreadyUsed() ? 1 : 0;
		}
		Assert.assertEquals(6, used);
	}
}
