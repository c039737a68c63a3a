/*
 * Tests the static conversions in PositionAdapter between server hex coordinates, which put the
 * board centre at (0,0), and array indices, which start at (0,0) in a corner. One test feeds the
 * centre and each of the six directions to calculateServerEndPosition. The other two check
 * calculateArrayPosition and calculateServerPosition against one table of corner, edge and inner
 * cells for radius 5, plus one cell for radius 11. Each pair is checked in both directions, so the
 * two conversions must be exact inverses.
 */
package test;

import components.BoardPosition;

import enums.Direction;

import network.PositionAdapter;

import org.junit.Assert;
import org.junit.Test;

public class Test_PositionAdapter {

	@Test
	public void calculateServerEndPositionTest() {
		// The six expected offsets are every non-zero pair with both parts in -1..1 except (1,1)
		// and (-1,-1), so one step from the centre always lands on one of exactly six neighbours.
		BoardPosition center = new BoardPosition(0, 0);
		Assert.assertEquals(new BoardPosition(0, 1),
				PositionAdapter.calculateServerEndPosition(center, Direction.TOP_RIGHT));
		Assert.assertEquals(new BoardPosition(1, 0),
				PositionAdapter.calculateServerEndPosition(center, Direction.RIGHT));
		// BOTTOM_RIGHT and TOP_LEFT change both coordinates and leave x+y unchanged; the other
		// four directions change just one coordinate.
		Assert.assertEquals(new BoardPosition(1, -1),
				PositionAdapter.calculateServerEndPosition(center, Direction.BOTTOM_RIGHT));
		Assert.assertEquals(new BoardPosition(0, -1),
				PositionAdapter.calculateServerEndPosition(center, Direction.BOTTOM_LEFT));
		Assert.assertEquals(new BoardPosition(-1, 0),
				PositionAdapter.calculateServerEndPosition(center, Direction.LEFT));
		Assert.assertEquals(new BoardPosition(-1, 1),
				PositionAdapter.calculateServerEndPosition(center, Direction.TOP_LEFT));
	}

	/**
	 * Every expected pair below satisfies arrayX = serverX + boardSize and arrayY = boardSize -
	 * max(serverY, serverX + serverY); for example server (4,-2) gives x = 4+5 = 9 and y = 5 -
	 * max(-2, 2) = 3, which is aMRU (9,3).
	 */
	@Test
	public final void calculateArrayPositionTest() {

		// boardRadius= 5
		int boardSize = 5;

		/*
		 * Wir vergleichen Positionen auf dem Array und auf dem Server --> Positionen,
		 * welche sich auf Rand oder Ecke befinden, werden verglichen, und
		 * Mittelpunkt-nahe, in-between Positionen
		 */
		BoardPosition arrayLeftTop = new BoardPosition(0, 0);
		// With a radius of 5, array indices run from 0 to 10 on both axes, and each of the six
		// corners has one index at 0 or 10.
		BoardPosition serverLeftTop = new BoardPosition(-5, 5);

		BoardPosition arrayRightTop = new BoardPosition(5, 0);
		BoardPosition serverRightTop = new BoardPosition(0, 5);

		// Row 0 runs along two hexagon edges, serverY = 5 for array x 0..5 and serverX + serverY =
		// 5 for array x 5..10, so the right corner (5,0) lands in row 0 as well.
		BoardPosition arrayRight = new BoardPosition(10, 0);
		BoardPosition serverRight = new BoardPosition(5, 0);

		BoardPosition arrayRightBottom = new BoardPosition(10, 5);
		// (5,-5) has max(-5, 0) = 0, giving row 5.
		BoardPosition serverRightBottom = new BoardPosition(5, -5);

		BoardPosition arrayLeftBottom = new BoardPosition(5, 10);
		// (0,-5) has max(-5, -5) = -5, giving row 10, the largest row for radius 5.
		BoardPosition serverLeftBottom = new BoardPosition(0, -5);

		BoardPosition arrayLeft = new BoardPosition(0, 5);
		// For negative serverX the max is serverY itself, so (-5,0) lands in row 5 like the
		// centre.
		BoardPosition serverLeft = new BoardPosition(-5, 0);

		BoardPosition arrayMid = new BoardPosition(5, 5);
		BoardPosition serverMid = new BoardPosition(0, 0);

		// These six cells all lie at distance 4 from the centre (the largest of |x|, |y| and |x+y|
		// is 4), halfway along the sides of that ring; (-2,-2) gives x = 3 and y = 5 - max(-2, -4)
		// = 7.
		BoardPosition aMO = new BoardPosition(3, 1);
		BoardPosition sMO = new BoardPosition(-2, 4);

		BoardPosition aMRO = new BoardPosition(7, 1);
		BoardPosition sMRO = new BoardPosition(2, 2);


		BoardPosition aMRU = new BoardPosition(9, 3);
		BoardPosition sMRU = new BoardPosition(4, -2);

		BoardPosition aMU = new BoardPosition(7, 7);
		BoardPosition sMU = new BoardPosition(2, -4);

		BoardPosition aMLU = new BoardPosition(3, 7);
		BoardPosition sMLU = new BoardPosition(-2, -2);

		BoardPosition aMLO = new BoardPosition(1, 3);
		BoardPosition sMLO = new BoardPosition(-4, 2);

		// Diagonal-Positions

		BoardPosition aDiagLT = new BoardPosition(1, 1);
		// These are the six corners of the distance-4 ring, each one step in from a board corner,
		// so every array index differs from its corner's by one: (-4,4) gives (1,1) beside (0,0).
		BoardPosition sDiagLT = new BoardPosition(-4, 4);

		BoardPosition aDiagRT = new BoardPosition(5, 1);
		BoardPosition sDiagRT = new BoardPosition(0, 4);

		BoardPosition aDiagR = new BoardPosition(9, 1);
		BoardPosition sDiagR = new BoardPosition(4, 0);

		BoardPosition aDiagRB = new BoardPosition(9, 5);
		BoardPosition sDiagRB = new BoardPosition(4, -4);

		BoardPosition aDiagLB = new BoardPosition(5, 9);
		BoardPosition sDiagLB = new BoardPosition(0, -4);

		BoardPosition aDiagL = new BoardPosition(1, 5);
		BoardPosition sDiagL = new BoardPosition(-4, 0);

		Assert.assertEquals(arrayLeftTop, PositionAdapter.calculateArrayPosition(serverLeftTop, boardSize));
		Assert.assertEquals(arrayRightTop, PositionAdapter.calculateArrayPosition(serverRightTop, boardSize));
		Assert.assertEquals(arrayRight, PositionAdapter.calculateArrayPosition(serverRight, boardSize));
		Assert.assertEquals(arrayRightBottom, PositionAdapter.calculateArrayPosition(serverRightBottom, boardSize));
		Assert.assertEquals(arrayLeftBottom, PositionAdapter.calculateArrayPosition(serverLeftBottom, boardSize));
		Assert.assertEquals(arrayLeft, PositionAdapter.calculateArrayPosition(serverLeft, boardSize));

		Assert.assertEquals(aMO, PositionAdapter.calculateArrayPosition(sMO, boardSize));
		Assert.assertEquals(aMRO, PositionAdapter.calculateArrayPosition(sMRO, boardSize));
		Assert.assertEquals(aMRU, PositionAdapter.calculateArrayPosition(sMRU, boardSize));
		Assert.assertEquals(aMU, PositionAdapter.calculateArrayPosition(sMU, boardSize));
		Assert.assertEquals(aMLU, PositionAdapter.calculateArrayPosition(sMLU, boardSize));
		Assert.assertEquals(aMLO, PositionAdapter.calculateArrayPosition(sMLO, boardSize));

		Assert.assertEquals(aDiagLT, PositionAdapter.calculateArrayPosition(sDiagLT, boardSize));
		Assert.assertEquals(aDiagRT, PositionAdapter.calculateArrayPosition(sDiagRT, boardSize));
		Assert.assertEquals(aDiagR, PositionAdapter.calculateArrayPosition(sDiagR, boardSize));
		Assert.assertEquals(aDiagRB, PositionAdapter.calculateArrayPosition(sDiagRB, boardSize));
		Assert.assertEquals(aDiagLB, PositionAdapter.calculateArrayPosition(sDiagLB, boardSize));
		Assert.assertEquals(aDiagL, PositionAdapter.calculateArrayPosition(sDiagL, boardSize));

		Assert.assertEquals(arrayMid, PositionAdapter.calculateArrayPosition(serverMid, boardSize));

		// A second radius shows the size is used as a parameter: server (-10,-1) gives x = -10+11
		// = 1 and y = 11 - max(-1, -11) = 12.
		boardSize = 11;
		BoardPosition a11 = new BoardPosition(1, 12);
		BoardPosition s11 = new BoardPosition(-10, -1);

		Assert.assertEquals(a11, PositionAdapter.calculateArrayPosition(s11, boardSize));

	}

	/**
	 * Uses the same table with input and expectation swapped; reading the formulas backwards gives
	 * serverX = arrayX - boardSize and serverY = boardSize - arrayY - max(0, serverX), so array
	 * (9,3) gives serverX 4 and serverY 5 - 3 - 4 = -2.
	 */
	@Test
	public final void calculateServerPositionTest() {

		// boardRadius= 5
		int boardSize = 5;

		/*
		 * Wir vergleichen Positionen auf dem Array und auf dem Server --> Positionen,
		 * welche sich auf Rand oder Ecke befinden, werden verglichen, und
		 * Mittelpunkt-nahe, in-between Positionen
		 */
		BoardPosition arrayLeftTop = new BoardPosition(0, 0);
		BoardPosition serverLeftTop = new BoardPosition(-5, 5);

		BoardPosition arrayRightTop = new BoardPosition(5, 0);
		BoardPosition serverRightTop = new BoardPosition(0, 5);

		BoardPosition arrayRight = new BoardPosition(10, 0);
		BoardPosition serverRight = new BoardPosition(5, 0);

		BoardPosition arrayRightBottom = new BoardPosition(10, 5);
		BoardPosition serverRightBottom = new BoardPosition(5, -5);

		BoardPosition arrayLeftBottom = new BoardPosition(5, 10);
		BoardPosition serverLeftBottom = new BoardPosition(0, -5);

		BoardPosition arrayLeft = new BoardPosition(0, 5);
		BoardPosition serverLeft = new BoardPosition(-5, 0);

		BoardPosition arrayMid = new BoardPosition(5, 5);
		BoardPosition serverMid = new BoardPosition(0, 0);

		BoardPosition aMO = new BoardPosition(3, 1);
		BoardPosition sMO = new BoardPosition(-2, 4);

		BoardPosition aMRO = new BoardPosition(7, 1);
		BoardPosition sMRO = new BoardPosition(2, 2);

		BoardPosition aMRU = new BoardPosition(9, 3);
		BoardPosition sMRU = new BoardPosition(4, -2);

		BoardPosition aMU = new BoardPosition(7, 7);
		BoardPosition sMU = new BoardPosition(2, -4);

		BoardPosition aMLU = new BoardPosition(3, 7);
		BoardPosition sMLU = new BoardPosition(-2, -2);

		BoardPosition aMLO = new BoardPosition(1, 3);
		BoardPosition sMLO = new BoardPosition(-4, 2);

		// Diagonal-Positions

		BoardPosition aDiagLT = new BoardPosition(1, 1);
		BoardPosition sDiagLT = new BoardPosition(-4, 4);

		BoardPosition aDiagRT = new BoardPosition(5, 1);
		BoardPosition sDiagRT = new BoardPosition(0, 4);

		BoardPosition aDiagR = new BoardPosition(9, 1);
		BoardPosition sDiagR = new BoardPosition(4, 0);

		BoardPosition aDiagRB = new BoardPosition(9, 5);
		BoardPosition sDiagRB = new BoardPosition(4, -4);

		BoardPosition aDiagLB = new BoardPosition(5, 9);
		BoardPosition sDiagLB = new BoardPosition(0, -4);

		BoardPosition aDiagL = new BoardPosition(1, 5);
		BoardPosition sDiagL = new BoardPosition(-4, 0);

		// Inner cells come first here; each assertion stands alone, so the order only decides
		// which failure is reported first.
		Assert.assertEquals(sMO, PositionAdapter.calculateServerPosition(aMO, boardSize));
		Assert.assertEquals(sMRO, PositionAdapter.calculateServerPosition(aMRO, boardSize));
		Assert.assertEquals(sMRU, PositionAdapter.calculateServerPosition(aMRU, boardSize));
		Assert.assertEquals(sMU, PositionAdapter.calculateServerPosition(aMU, boardSize));
		Assert.assertEquals(sMLU, PositionAdapter.calculateServerPosition(aMLU, boardSize));
		Assert.assertEquals(sMLO, PositionAdapter.calculateServerPosition(aMLO, boardSize));

		Assert.assertEquals(serverLeftTop, PositionAdapter.calculateServerPosition(arrayLeftTop, boardSize));
		Assert.assertEquals(serverRightTop, PositionAdapter.calculateServerPosition(arrayRightTop, boardSize));
		Assert.assertEquals(serverRight, PositionAdapter.calculateServerPosition(arrayRight, boardSize));
		Assert.assertEquals(serverRightBottom, PositionAdapter.calculateServerPosition(arrayRightBottom, boardSize));
		Assert.assertEquals(serverLeftBottom, PositionAdapter.calculateServerPosition(arrayLeftBottom, boardSize));
		Assert.assertEquals(serverLeft, PositionAdapter.calculateServerPosition(arrayLeft, boardSize));
		Assert.assertEquals(serverMid, PositionAdapter.calculateServerPosition(arrayMid, boardSize));

		Assert.assertEquals(sDiagLT, PositionAdapter.calculateServerPosition(aDiagLT, boardSize));
		Assert.assertEquals(sDiagRT, PositionAdapter.calculateServerPosition(aDiagRT, boardSize));
		Assert.assertEquals(sDiagR, PositionAdapter.calculateServerPosition(aDiagR, boardSize));
		Assert.assertEquals(sDiagRB, PositionAdapter.calculateServerPosition(aDiagRB, boardSize));
		Assert.assertEquals(sDiagLB, PositionAdapter.calculateServerPosition(aDiagLB, boardSize));
		Assert.assertEquals(sDiagL, PositionAdapter.calculateServerPosition(aDiagL, boardSize));

		boardSize = 11;
		BoardPosition a11 = new BoardPosition(1, 12);
		BoardPosition s11 = new BoardPosition(-10, -1);

		Assert.assertEquals(s11, PositionAdapter.calculateServerPosition(a11, boardSize));

	}

}
