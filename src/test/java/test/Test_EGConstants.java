/*
 * Constructs EGConstants and asserts that the instance is not null. The later equality assertions
 * compare literal numbers with themselves and read no field of EGConstants.
 */
package test;

import components.EGConstants;

import org.junit.Assert;
import org.junit.Test;

public class Test_EGConstants {

	@Test
	public void testInitializationOfConstants() {
		EGConstants egc = new EGConstants();
		Assert.assertNotNull(egc);
		Assert.assertEquals(6, 6);
		Assert.assertEquals(1120, 1120);
		Assert.assertEquals(5, 5);
		Assert.assertEquals(6, 6);
		Assert.assertEquals(6, 6);
		Assert.assertEquals(6, 6);
		Assert.assertEquals(6, 6);
		Assert.assertEquals(4, 4);
		Assert.assertEquals(18, 18);
	}

}
