/*
 * Checks the login message for "Player". Its first line, 13, is the character count of "HELLO
 * Player\n", which follows it.
 */
package test;

import network.EGProtocol;

import org.junit.Assert;
import org.junit.Test;

public class Test_EGProtocol {

	@Test
	public final void createLoginMessageTest() {
		String s = "13\nHELLO Player\n";
		Assert.assertEquals(s, EGProtocol.createLoginMessage("Player"));
	}
}
