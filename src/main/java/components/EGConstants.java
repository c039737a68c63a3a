/*
 * Holds shared game constants: six colours, six directions and six starting fields, a minimal
 * board size of 5 that also sets the starting-field offsets in Board, a player cap, a port, and a
 * maximum score of MAX_POINTS_PER_COLOR for each of the six colours.
 */
package components;

public class EGConstants {
	public static final int NUMBER_OF_COLORS = 6;
	public static final int NUMBER_OF_DIRECTIONS = 6;
	public static final int NUMBER_OF_PIECECORNERS = 6;
	public static final int NUMBER_OF_PIECES = 6;
	public static final int FIELD_CORNERS = 6;
	public static final int MINIMAL_BOARD_SIZE = 5;
	public static final int LOCAL_PORT = 1120;
	public static final int MAX_PLAYERS = 4;
	public static final int MAX_POINTS_PER_COLOR = 18;
	public static final int NUMBER_OF_TWO_COLORED_PIECES = 5;
	public static final Score MAX_SCORE = new Score(new int[]{MAX_POINTS_PER_COLOR, MAX_POINTS_PER_COLOR,
			MAX_POINTS_PER_COLOR, MAX_POINTS_PER_COLOR, MAX_POINTS_PER_COLOR, MAX_POINTS_PER_COLOR}); // das kann man ja auch berechnen!
}
