package pelleza;

import enums.Direction;
import enums.EGColors;

import java.util.HashSet;

/**
 * Spielbrett von KiBrain_G in Serverkoordinaten: ein Brett der Groesse n enthaelt die Felder mit
 * |x| <= n, |y| <= n und |x + y| <= n. Belegte Felder tragen ihre Farbe, freie null.
 */
public class GBoard
{
	/**
	 * Die Startfelder in der Reihenfolge der Farben RED, GREEN, BLUE, ORANGE, YELLOW, PURPLE, so
	 * wie Board sie faerbt und PositionAdapter sie umrechnet.
	 */
	private static final ServerCoordinate[] START_FIELDS = { new ServerCoordinate( -5, 5 ),
			new ServerCoordinate( 0, 5 ), new ServerCoordinate( 5, 0 ), new ServerCoordinate( 5, -5 ),
			new ServerCoordinate( 0, -5 ), new ServerCoordinate( -5, 0 ) };

	private int size;
	/**
	 * Farbe des Feldes (x|y) unter [x + size][y + size].
	 */
	private EGColors[][] fields;

	public GBoard( int size )
	{
		this.size = size;
		fields = new EGColors[2 * size + 1][2 * size + 1];
		for ( int i = 0; i < START_FIELDS.length; i++ )
		{
			setColor( START_FIELDS[i], EGColors.values()[i] );
		}
	}

	public int size()
	{
		return size;
	}

	/**
	 * Eine unabhaengige Kopie: Zuege auf ihr veraendern dieses Brett nicht.
	 */
	@Override
	public GBoard clone()
	{
		GBoard copy = new GBoard( size );
		for ( int i = 0; i < fields.length; i++ )
		{
			copy.fields[i] = fields[i].clone();
		}
		return copy;
	}

	public HashSet<ServerCoordinate> getFreeFields()
	{
		HashSet<ServerCoordinate> freeFields = new HashSet<ServerCoordinate>();
		for ( int x = -size; x <= size; x++ )
		{
			for ( int y = -size; y <= size; y++ )
			{
				ServerCoordinate field = new ServerCoordinate( x, y );
				if ( isFree( field ) )
					freeFields.add( field );
			}
		}
		return freeFields;
	}

	/**
	 * Die Nachbarn der Startfelder, deren Nachbarn auf dem Brett alle noch frei sind (wie
	 * Board.isLegalStartingArea): dort darf der erste Zug seine Wurzel setzen.
	 */
	public HashSet<ServerCoordinate> getFirstMoveFields()
	{
		HashSet<ServerCoordinate> freeFields = getFreeFields();
		HashSet<ServerCoordinate> firstMoveFields = new HashSet<ServerCoordinate>();
		for ( ServerCoordinate start : START_FIELDS )
		{
			HashSet<ServerCoordinate> around = new HashSet<ServerCoordinate>();
			for ( Direction d : Direction.values() )
			{
				if ( isOnBoard( start.getEndPosition( d ) ) )
					around.add( start.getEndPosition( d ) );
			}
			if ( freeFields.containsAll( around ) )
				firstMoveFields.addAll( around );
		}
		return firstMoveFields;
	}

	public GScore setTile( Tile tile, ServerCoordinate root, ServerCoordinate end )
	{
		for ( Direction d : Direction.values() )
		{
			if ( end.equals( root.getEndPosition( d ) ) )
				return setTile( tile, root, d );
		}
		return null;
	}

	/**
	 * Setzt die Farben des Steins auf Wurzel und Ende und zaehlt wie Board.calcMovePoints: von
	 * jeder Haelfte aus die ununterbrochene Reihe ihrer Farbe in jede Richtung ausser der zur
	 * anderen Haelfte.
	 * 
	 * @return die Punkte dieses Zuges je Farbe, oder null, wenn ein Feld belegt ist oder
	 *         ausserhalb des Bretts liegt
	 */
	public GScore setTile( Tile tile, ServerCoordinate root, Direction direction )
	{
		ServerCoordinate end = root.getEndPosition( direction );
		if ( !isFree( root ) || !isFree( end ) )
			return null;

		setColor( root, tile.getRootColor() );
		setColor( end, tile.getEndColor() );

		int[] points = new int[EGColors.values().length];
		for ( Direction d : Direction.values() )
		{
			if ( !end.equals( root.getEndPosition( d ) ) )
				points[tile.getRootColor().ordinal()] += countLine( root, d );
			if ( !root.equals( end.getEndPosition( d ) ) )
				points[tile.getEndColor().ordinal()] += countLine( end, d );
		}
		return new GScore( points );
	}

	/**
	 * Zaehlt die Felder in der Farbe von from, die in Richtung d ohne Luecke anschliessen.
	 */
	private int countLine( ServerCoordinate from, Direction d )
	{
		int count = 0;
		for ( ServerCoordinate c = from.getEndPosition( d ); isOnBoard( c )
				&& getColor( c ) == getColor( from ); c = c.getEndPosition( d ) )
		{
			count++;
		}
		return count;
	}

	private boolean isOnBoard( ServerCoordinate c )
	{
		return c != null && Math.abs( c.getxPos() ) <= size && Math.abs( c.getyPos() ) <= size
				&& Math.abs( c.getxPos() + c.getyPos() ) <= size;
	}

	private boolean isFree( ServerCoordinate c )
	{
		return isOnBoard( c ) && getColor( c ) == null;
	}

	private EGColors getColor( ServerCoordinate c )
	{
		return fields[c.getxPos() + size][c.getyPos() + size];
	}

	private void setColor( ServerCoordinate c, EGColors color )
	{
		fields[c.getxPos() + size][c.getyPos() + size] = color;
	}
}
