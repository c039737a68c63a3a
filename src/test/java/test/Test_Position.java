/*
 * Tests BoardPosition: the coordinate getters on (0, 0), setters that must not throw, a non-null
 * toString, and the copy constructor.
 */
package test;

import components.BoardPosition;

import junit.framework.TestCase;

/**
 * Testklasse für die Klasse "Position"
 * 
 */
public class Test_Position extends TestCase {

	public void test_getPos() {
		BoardPosition position = new BoardPosition(0, 0);
		assertEquals(position.getXPos(), 0);
		assertEquals(position.getYPos(), 0);
	}

	public void test_setPos() {
		BoardPosition position = new BoardPosition(0, 0);
		position.setXPos(0);
		position.setYPos(0);
	}

	public void test_toStringMethod() {
		BoardPosition position = new BoardPosition(0, 0);
		assertNotNull(position.toString());
	}

	public void test_copyConstructor() {
		BoardPosition pos1 = new BoardPosition(1, 1);
		BoardPosition pos2 = new BoardPosition(pos1);
		// assertEquals relies on BoardPosition.equals, so the copy must compare equal to the
		// original at (1, 1).
		assertEquals(pos1, pos2);
	}

}
