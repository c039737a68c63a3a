/*
 * JUnit checks for ServerCoordinate: value equality, the "[x|y]" text form, and all six neighbor
 * offsets from (10,20).
 */
package pelleza;

import enums.Direction;

import org.junit.Assert;
import org.junit.Test;

public class ServerCoordinateTest {

	@Test
	public void testEqualsObject() 
	{
		ServerCoordinate sc = new ServerCoordinate( 10, 20 );
		
		Assert.assertFalse( sc.equals( null ) );
		Assert.assertTrue( sc.equals( sc ) );
		// Swapped coordinates must differ, so the order of x and y matters.
		Assert.assertFalse( sc.equals( new ServerCoordinate( 20, 10 ) ) );
		Assert.assertTrue( sc.equals( new ServerCoordinate( 10, 20 ) ) );
		Assert.assertFalse( sc.equals( new ServerCoordinate( 10, 10 ) ) );
		Assert.assertFalse( sc.equals( new ServerCoordinate( 20, 20 ) ) );
		
		// An object of another class is unequal because of the getClass check, not because of its
		// field values.
		Assert.assertFalse( sc.equals( new GScore() ) );
	}
	
	@Test
	public void testToString()
	{
		Assert.assertEquals( "[10|20]", new ServerCoordinate( 10, 20 ).toString() );
	}

	@Test
	public void testGetEndPosition()
	{
		ServerCoordinate sc = new ServerCoordinate( 10, 20 );
		
		// A null direction gives null rather than throwing.
		Assert.assertNull( sc.getEndPosition( null ) );
		// Each expected value applies one offset: TOP_RIGHT raises y by one, BOTTOM_LEFT lowers
		// it, and the diagonals change x and y in opposite ways.
		Assert.assertEquals(  sc.getEndPosition( Direction.TOP_RIGHT ), new ServerCoordinate( 10, 21 ) );
		Assert.assertEquals(  sc.getEndPosition( Direction.BOTTOM_LEFT ), new ServerCoordinate( 10, 19 ) );
		Assert.assertEquals(  sc.getEndPosition( Direction.RIGHT ), new ServerCoordinate( 11, 20 ) );
		Assert.assertEquals(  sc.getEndPosition( Direction.LEFT ), new ServerCoordinate( 9, 20 ) );
		Assert.assertEquals(  sc.getEndPosition( Direction.TOP_LEFT ), new ServerCoordinate( 9, 21 ) );
		Assert.assertEquals(  sc.getEndPosition( Direction.BOTTOM_RIGHT ), new ServerCoordinate( 11, 19 ) );
	}
	
}
