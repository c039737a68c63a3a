/*
 * JUnit tests for the contract of Tile. Its two colors read back in constructor order as root and
 * end color, while equality and hash code ignore that order, so a tile and its reversed copy count
 * as the same tile.
 */
package pelleza;

import enums.EGColors;

import static enums.EGColors.BLUE;
import static enums.EGColors.GREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TileTest {

	@Test
	public void testHashCode() {
		Tile t0a = new Tile(EGColors.GREEN, EGColors.GREEN);
		Tile t0b = new Tile(EGColors.GREEN, EGColors.BLUE);
		Tile t0c = new Tile(EGColors.BLUE, EGColors.GREEN);

		// A same-color tile must hash apart from a mixed one. Java does not require unequal
		// objects to have different hashes, so this holds only for these colors.
		assertFalse(t0a.hashCode() == t0b.hashCode());
		assertTrue(t0b.hashCode() == t0c.hashCode());
	}

	@Test
	public void testGetRootColor() {
		Tile t = new Tile(GREEN, BLUE);
		assertTrue(GREEN == t.getRootColor());
		assertTrue(BLUE == t.getEndColor());

		assertSame(GREEN, t.getRootColor());
		assertNotSame(BLUE, t.getRootColor());
	}

	@Test
	public void testGetEndColor() {
		Tile t = new Tile(GREEN, BLUE);
		assertNotSame(GREEN, t.getEndColor());
		assertSame(BLUE, t.getEndColor());
	}

	@Test
	public void testEqualsObject() {
		Tile t0 = new Tile(GREEN, BLUE);
		Tile t1 = new Tile(GREEN, BLUE);
		Tile t2 = new Tile(BLUE, GREEN);
		Tile t3 = new Tile(GREEN, null);
		// Reversed colors must compare equal in both directions, which matches the order-free hash
		// tested above.
		assertEquals(t1, t2);
		assertEquals(t2, t1);
		assertEquals(t1, t1);
		assertFalse(t1.equals(t3));
		assertTrue(t0.equals(t1));
		// A null or non-Tile argument must return false, not throw.
		assertFalse(t1.equals(null));
		assertFalse(t1.equals(BLUE));
	}

	@Test
	public void testToString() {
		Tile t = new Tile(GREEN, BLUE);
		// The root color comes first, then the end color, split by a bar.
		assertEquals("[GREEN|BLUE]", t.toString());
	}
}
