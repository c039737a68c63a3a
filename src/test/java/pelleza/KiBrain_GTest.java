package pelleza;

import org.junit.Test;

public class KiBrain_GTest
{
	
	@Test
	public void testBestFittingMove()
	{
		// Null arguments are enough, since the constructor only stores them and fills the buckets.
		KiBrain_G brain = new KiBrain_G( null, null );
		
		brain.testBestFittingMove();
		
	}

}
