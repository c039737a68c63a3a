/*
 * A stone as two colors, root and end, whose equality ignores orientation: [RED|BLUE] equals
 * [BLUE|RED].
 */
package pelleza;

import enums.EGColors;

public class Tile
{
	private EGColors rootColor;
	private EGColors endColor;

	public Tile( EGColors rootColor, EGColors endColor )
	{
		this.rootColor = rootColor;
		this.endColor = endColor;
	}

	public EGColors getRootColor()
	{
		return rootColor;
	}

	public EGColors getEndColor()
	{
		return endColor;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Each color hash is multiplied by 31 and the two are summed, so swapping the colors gives
		// the same hash, as equals requires.
		int result = (endColor == null ? 0 : prime * endColor.hashCode())
				+ (rootColor == null ? 0 : prime * rootColor.hashCode());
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

		Tile other = (Tile) obj;
		if ( rootColor == other.rootColor && endColor == other.endColor ) return true;
		// The swapped match makes HashSet and indexOf treat a reversed stone as the same tile.
		if ( rootColor == other.endColor && endColor == other.rootColor ) return true;

		return false;
	}

	@Override
	public String toString()
	{
		return "[" + rootColor + "|" + endColor + "]";
	}
}
