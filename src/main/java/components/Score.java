package components;

import java.util.Arrays;

/**
 * Die Punkte eines Spielers, einer je Farbe (Index = Ordinalzahl der Farbe).
 */
public class Score implements Comparable<Score> {
	private int[] points;

	public Score() {
		points = new int[EGConstants.NUMBER_OF_COLORS];
	}

	/**
	 * Uebernimmt eine Kopie der Punkte, das uebergebene Array bleibt unveraendert.
	 */
	public Score(int[] points) {
		this.points = points.clone();
	}

	public int[] getPointArray() {
		return points;
	}

	/**
	 * Addiert die Punkte eines Zuges, jede Farbe hoechstens bis MAX_POINTS_PER_COLOR.
	 */
	public void addPoints(int[] newPoints) {
		for (int i = 0; i < points.length; i++)
			points[i] = Math.min(points[i] + newPoints[i], EGConstants.MAX_POINTS_PER_COLOR);
	}

	public boolean isNullScore() {
		return getOverallPoints() == 0;
	}

	public int getLowestPointValue() {
		return sortedPoints()[0];
	}

	/**
	 * @return um wie viel die niedrigste Farbe hinter der zweitniedrigsten liegt
	 */
	public int getHowFarLowestBehind() {
		int[] sorted = sortedPoints();
		return sorted[1] - sorted[0];
	}

	public int getOverallPoints() {
		int sum = 0;
		for (int p : points)
			sum += p;
		return sum;
	}

	public int getNumberOf18s() {
		int count = 0;
		for (int p : points)
			if (p >= EGConstants.MAX_POINTS_PER_COLOR)
				count++;
		return count;
	}

	private int[] sortedPoints() {
		int[] sorted = points.clone();
		Arrays.sort(sorted);
		return sorted;
	}

	/**
	 * Besser ist die Wertung mit der hoeheren niedrigsten Farbe; bei Gleichstand entscheidet die
	 * naechstniedrigere, und so weiter.
	 */
	@Override
	public int compareTo(Score other) {
		int[] own = sortedPoints(), others = other.sortedPoints();
		for (int i = 0; i < own.length; i++)
			if (own[i] != others[i])
				return Integer.compare(own[i], others[i]);
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Score && Arrays.equals(points, ((Score) obj).points);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(points);
	}

	@Override
	public String toString() {
		return Arrays.toString(points);
	}
}
