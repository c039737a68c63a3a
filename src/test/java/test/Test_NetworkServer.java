package test;

import org.junit.Test;

public class Test_NetworkServer {

	@Test
	public final void testAnalyseReceivedMessage() {
		
	}

}
