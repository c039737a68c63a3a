/*
 * Checks a hexagon of side 100 placed at the origin. Its widths and corner points are compared
 * with values computed from the side length.
 */
package test;

import gui.Hexagon;

import java.awt.Point;

import main.Util;

import org.junit.Assert;
import org.junit.Test;

public class Test_Hexagon {
	
	@Test
	public void sizeTest(){
		int length = 100;
		Hexagon hexa = new Hexagon(new Point(0,0),length);
		// The left-to-right width is the side times √3, truncated: 100·1.732… gives 173. The
		// top-to-bottom width is twice the side, 200.
		Assert.assertEquals(hexa.getHexagonLeftToRightDiameter(), (int)(length*Math.sqrt(3)));
		Assert.assertEquals(hexa.getHexagonTopToBottomDiameter(), 2*length);
		Assert.assertEquals(hexa.getSideLength(), length);
		// The expected corners are built from Util.horizontalCathetus and the hexagon's own x and
		// y differences. So the test checks that these values agree, not fixed coordinates.
		Point rightPoint = new Point(2*Util.horizontalCathetus(length),0);
		Assert.assertEquals(hexa.getRightPoint(),rightPoint);
		Point belowBottomPoint = new Point(Util.horizontalCathetus(length),hexa.getyDifference()+length);
		Assert.assertEquals(hexa.getBelowBottomPoint(), belowBottomPoint);
		Point topPoint = new Point(Util.horizontalCathetus(length),-hexa.getyDifference()-length);
		Assert.assertEquals(hexa.getTopPoint(), topPoint);
		Point leftBelowPoint = new Point(-hexa.getxDifference(),hexa.getyDifference()+length);
		Assert.assertEquals(hexa.getLeftBelowPoint(), leftBelowPoint);
	}

}
