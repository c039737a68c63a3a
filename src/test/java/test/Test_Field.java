/*
 * Tests Field colour handling and equality. JUnit 3 calls setUp before each test, so field, built
 * from coordinates (0, 0), is red when every test starts. field2 gets red from its constructor.
 */
package test;

import components.Field;

import enums.EGColors;

import junit.framework.TestCase;

import org.junit.Before;

/**
 * Testklasse für die Klasse "Field"
 *
 */
public class Test_Field extends TestCase {

	Field field = new Field(0, 0);
	Field field2 = new Field(EGColors.RED);

	@Override
	@Before
	public void setUp() {
		field.setColor(EGColors.RED);
	}

	public void test_setColor() {
		field.setColor(EGColors.RED);
	}

	public void test_getColor() {
		assertEquals(field.getColor(), EGColors.RED);
		assertEquals(field2.getColor(), EGColors.RED);
	}

	public void test_equalsEmptyAndColouredField() {
		Field empty = new Field(0, 0);
		// An empty field at the same coordinates must differ from the coloured one in both call
		// directions.
		assertFalse(empty.equals(field));
		assertFalse(field.equals(empty));
	}
}
