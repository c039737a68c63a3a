package pelleza;

import components.EGConstants;

/**
 * Punktestand je Farbe fuer KiBrain_G (Index = Ordinalzahl der Farbe), wie components.Score.
 */
public class GScore
{
	private int[] score;

	public GScore()
	{
		score = new int[EGConstants.NUMBER_OF_COLORS];
	}

	/**
	 * Uebernimmt eine Kopie, das uebergebene Array bleibt unveraendert.
	 */
	public GScore( int[] score )
	{
		this.score = score.clone();
	}

	public int[] getScore()
	{
		return score;
	}

	/**
	 * Addiert die Punkte, jede Farbe hoechstens bis MAX_POINTS_PER_COLOR.
	 */
	public void addScore( GScore gscore )
	{
		for ( int i = 0; i < score.length; i++ )
		{
			score[i] = Math.min( score[i] + gscore.getScore()[i], EGConstants.MAX_POINTS_PER_COLOR );
		}
	}
}
