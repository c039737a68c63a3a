/*
 * Checks that every EGColors constant returns a non-null color from getColor.
 */
package test;

import enums.EGColors;

import org.junit.Assert;
import org.junit.Test;

public class Test_Colors {

	@Test
	public void testGettingColor() {
		for (EGColors c : EGColors.values()) {
			Assert.assertNotNull(c.getColor());
		}
	}
}
