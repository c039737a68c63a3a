/*
 * Tests Score's six-entry point array through both constructors: adding points with addPoints,
 * comparing totals with equals, and reading the lowest value and its gap.
 */
package test;

import components.Score;

import org.junit.Assert;
import org.junit.Test;

public class Test_Score {
	
	@Test
	public void testAddingPoints(){
		Score score = new Score();
		for (int i : score.getPointArray()) {
			Assert.assertEquals(i, 0);
		}
		int[] toAdd = {5,5,5,5,5,5};
		score.addPoints(toAdd);
		score.addPoints(toAdd);
		score.addPoints(toAdd);
		
		for (int i : score.getPointArray()) {
			Assert.assertEquals(i, 15);
		}
		
		int[] newAdd = new int[6];
		newAdd[1] = 1;
		newAdd[2] = 2;
		newAdd[3] = 3;
		newAdd[4] = 4;
		newAdd[5] = 5;
		
		score.addPoints(newAdd);
		
		// 15 plus 4 and 15 plus 5 are expected to read 18, not 19 and 20, so the test requires
		// addPoints to stop each entry at 18.
		Assert.assertEquals(15, score.getPointArray()[0]);
		Assert.assertEquals(16, score.getPointArray()[1]);
		Assert.assertEquals(17, score.getPointArray()[2]);
		Assert.assertEquals(18, score.getPointArray()[3]);
		Assert.assertEquals(18, score.getPointArray()[4]);
		Assert.assertEquals(18, score.getPointArray()[5]);
		
		
	}
	
	@Test
	public void testEquals(){
		Score score = new Score();
		int[] toAdd = {5,5,5,5,5,5};
		score.addPoints(toAdd);
		score.addPoints(toAdd);
		
		Score score2 = new Score();
		int[] newAdd = {15,15,15,15,15,15};
		score2.addPoints(newAdd);
		
		// Two additions of 5 give 10 per entry against 15, so the scores differ; a third makes
		// both 15 and equal.
		Assert.assertFalse(score.equals(score2));
		
		score.addPoints(toAdd);
		
		Assert.assertTrue(score2.equals(score));
		
	}
	
	@Test
	public void testHowFarLowestBehind(){
		int[] points = {6,6,6,1,6,6};
		Score score = new Score(points);
		// Five entries of 6 and one of 1 give a gap of 6 - 1 = 5.
		Assert.assertEquals(5, score.getHowFarLowestBehind());
	}
	
	@Test
	public void testGetLowestPointValue(){
		int[] points = {5,2,100,3242,1,17};
		Score score = new Score(points);
		Assert.assertEquals(1, score.getLowestPointValue());
		
	}

}
