package pelleza;

import components.EGConstants;

import enums.Direction;

/**
 * Ein moeglicher Zug von KiBrain_G: Stein, Wurzelfeld und Richtung auf einer eigenen Kopie des
 * Bretts, mit dem Punktestand vor und nach dem Zug.
 */
public class GMove
{
	private Tile tile;
	private ServerCoordinate rootPosition;
	private Direction direction;
	private GScore oldScore;
	private GScore newScore;
	private GBoard gboard;
	private int followingBonusMoves;

	public GMove( Tile tile, ServerCoordinate rootPosition, Direction direction, GScore oldScore,
			GBoard gboard, int followingBonusMoves )
	{
		this.tile = tile;
		this.rootPosition = rootPosition;
		this.direction = direction;
		this.oldScore = oldScore;
		this.gboard = gboard;
		this.followingBonusMoves = followingBonusMoves;
	}

	public Tile getTile()
	{
		return tile;
	}

	public ServerCoordinate getRootPosition()
	{
		return rootPosition;
	}

	public Direction getDirection()
	{
		return direction;
	}

	/**
	 * Die eigene Brettkopie, nach execute mit dem gesetzten Stein.
	 */
	public GBoard getGBoard()
	{
		return gboard;
	}

	/**
	 * Setzt den Stein auf die eigene Brettkopie und berechnet daraus den neuen Punktestand.
	 */
	public void execute()
	{
		newScore = new GScore( oldScore.getScore() );
		newScore.addScore( gboard.setTile( tile, rootPosition, direction ) );
	}

	public GScore getNewScore()
	{
		return newScore;
	}

	public void setNewScore( GScore newScore )
	{
		this.newScore = newScore;
	}

	/**
	 * Wie EinfachGenial.gameMove: ein Bonuszug, wenn eine Farbe 18 Punkte erreicht, die vorher
	 * darunter lag.
	 */
	public boolean bonusMoveAllowed()
	{
		for ( int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++ )
		{
			if ( newScore.getScore()[i] >= EGConstants.MAX_POINTS_PER_COLOR
					&& oldScore.getScore()[i] < EGConstants.MAX_POINTS_PER_COLOR )
				return true;
		}
		return false;
	}

	/**
	 * Die noch ausstehenden Bonuszuege, einschliesslich des einen, den dieser Zug verdient.
	 */
	public int amountOfFollowingBonusMoves()
	{
		return followingBonusMoves + (bonusMoveAllowed() ? 1 : 0);
	}

	/**
	 * Fuer den letzten Zug einer Bonuskette: danach beschreibt er den ersten Zug der Kette, der
	 * jetzt gespielt wird, mit dem Punktestand vor ihm und dem, den die ganze Kette erreicht.
	 */
	public void correctDataForBonusMove( GMove first )
	{
		tile = first.getTile();
		rootPosition = first.getRootPosition();
		direction = first.getDirection();
		oldScore = first.oldScore;
	}

	/**
	 * Die gewonnenen Punkte ueber alle Farben, hoechstens 2 * 18, den groessten Index der Listen
	 * in KiBrain_G.
	 */
	public int scoreDifferenceIgnoringColors()
	{
		int difference = 0;
		for ( int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++ )
		{
			difference += newScore.getScore()[i] - oldScore.getScore()[i];
		}
		return Math.min( difference, 2 * EGConstants.MAX_POINTS_PER_COLOR );
	}

	/**
	 * Um wie viel der Zug die schwaechste Farbe des Spielers anhebt: neues Minimum minus altes.
	 */
	public int getWorstColorDifference()
	{
		return lowest( newScore ) - lowest( oldScore );
	}

	private static int lowest( GScore gscore )
	{
		int lowest = Integer.MAX_VALUE;
		for ( int points : gscore.getScore() )
		{
			lowest = Math.min( lowest, points );
		}
		return lowest;
	}
}
