/*
 * Checks that a HexagonButton takes its board position from its field and limits its hit area to
 * the hexagon's outline.
 */
package test;

import components.Field;

import gui.Hexagon;
import gui.HexagonButton;

import java.awt.Point;

import org.junit.Assert;
import org.junit.Test;

public class Test_HexagonButton {

	@Test
	public void hexagonButtonTest(){
		Hexagon hexa = new Hexagon(new Point(0,0),100);
		Field field = new Field(4,6);
		HexagonButton button = new HexagonButton(hexa,field);
		Assert.assertEquals(button.getBoardPosition(), field.getBoardPosition());
		// At the x of getxDifference, y 199 must lie inside and y 201 outside. The two points
		// bracket y 200, which is twice the side length of 100.
		Assert.assertFalse(button.contains(new Point(hexa.getxDifference(),201)));
		Assert.assertTrue(button.contains(new Point(hexa.getxDifference(),199)));
	}
}
