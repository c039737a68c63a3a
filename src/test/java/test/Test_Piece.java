/*
 * Checks the no-argument Piece constructor. Both the root and the end field exist, and the
 * direction starts as RIGHT until setDirection changes it.
 */
package test;

import components.Piece;

import enums.Direction;

import org.junit.Assert;
import org.junit.Test;

/**
 * Testklasse für die Klasse "Piece"
 * 
 */

public class Test_Piece{

	@Test
	public void testGetters() {
		Piece piece = new Piece();
		Assert.assertNotNull(piece.getRoot());
		Assert.assertNotNull(piece.getEnd());
	}

	@Test
	public void testDirection() {
		Piece piece = new Piece();
		Assert.assertEquals(piece.getDirection(), Direction.RIGHT);
		piece.setDirection(Direction.TOP_LEFT);
		Assert.assertEquals(piece.getDirection(), Direction.TOP_LEFT);
	}

}
