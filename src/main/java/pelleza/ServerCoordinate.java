/*
 * A pair of integer coordinates on the server's hex grid. It has value equality and a matching
 * hash, so it works as a HashSet key for free fields. getEndPosition gives the neighbor that a
 * piece's end occupies for each of the six directions.
 */
package pelleza;

import enums.Direction;

public class ServerCoordinate
{
	private int xPos;
	private int yPos;

	public ServerCoordinate( int xPos, int yPos )
	{
		this.xPos = xPos;
		this.yPos = yPos;
	}

	public ServerCoordinate getEndPosition( Direction direction )
	{
		// A null direction yields null, which a free-field lookup never contains.
		if ( direction == null )
			return null;

		int x = getxPos();
		int y = getyPos();
		switch ( direction )
		{
		// Offsets come in opposite pairs: TOP_RIGHT (0,+1) and BOTTOM_LEFT (0,-1), RIGHT and LEFT,
		// BOTTOM_RIGHT (+1,-1) and TOP_LEFT (-1,+1).
		case TOP_RIGHT:
			return new ServerCoordinate( x, y + 1 );
		case RIGHT:
			return new ServerCoordinate( x + 1, y );
		case BOTTOM_RIGHT:
			return new ServerCoordinate( x + 1, y - 1 );
		case BOTTOM_LEFT:
			return new ServerCoordinate( x, y - 1 );
		case LEFT:
			return new ServerCoordinate( x - 1, y );
		case TOP_LEFT:
			return new ServerCoordinate( x - 1, y + 1 );
		default:
			return null;
		}
	}

	public int getxPos()
	{
		return xPos;
	}

	public int getyPos()
	{
		return yPos;
	}

	@Override
	public int hashCode()
	{
		// Built from both fields, as equals is.
		final int prime = 31;
		int result = 1;
		result = prime * result + xPos;
		result = prime * result + yPos;
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		if ( obj == null )
			return false;
		if ( getClass() != obj.getClass() )
			return false;
		ServerCoordinate other = (ServerCoordinate) obj;
		if ( xPos != other.xPos )
			return false;
		if ( yPos != other.yPos )
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "[" + xPos + "|" + yPos + "]";
	}

}
