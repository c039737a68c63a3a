package ki;

import benchmark.Stopwatch;

import components.Board;
import components.BoardPosition;
import components.EGConstants;
import components.Field;
import components.Piece;
import components.Player;
import components.Score;

import enums.Direction;
import enums.EGColors;

import exceptions.BoardSizeTooSmallException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.StoneCouldNotBeSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import main.EinfachGenial;
import main.Util;

/**
 * Picks one Move per turn for connectedPlayer. getStartMove must run before getNextMove, since it
 * is the only place that sets is2PlayerGame and enemyPlayer. Every comparator below returns -1 for
 * the preferred Move, so Collections.min and the head of a PriorityQueue give the best candidate.
 */
public class KiBrain_J {
	/** how much the highest Score for a certain Color should exceed the next turns highest Score for this decision */
	private static final int FADING_STRATEGY_DIFFERENCE = 2;
	
	/**
	 * the required Number of Pieces with a certain Color startMoves_moreThan_n_Pieces(int n_Pieces, Board board)
	 */
	private static final int STARTMOVE_REQUIRED_PIECES = 2;
	/** specifies how far the own Score must be behind in order to enable the eG strategy */
	private static final int EG_STRATEGY_HOW_FAR_BEHIND = 1;
	
	/**
	 * specifies how big the difference between own lowest Score and enemy lowest Score must be, in order to enable the eG
	 * strategy
	 */
	private static final int EG_STRATEGY_DIFF_TO_ENEMY_COLORS_BIGGER_THAN = 0;
	/**
	 * the limit of how many points can be reached in one turn at most, before the FADING_STRATEGY is enabled
	 */
	private static final int FADING_STRATEGY_UPPER_LIMIT = 6;
	
	
	private EinfachGenial eG;
	private Player connectedPlayer;
	@SuppressWarnings("unused")
	private Stopwatch sw = new Stopwatch();
	/** set after an eG reaching move; the following move then aims at the weakest score */
	private boolean eG_strategyEnabled = false;
	/**
	 * Written only by getStartMove; true when the server reports exactly two players.
	 */
	private boolean is2PlayerGame = false;

	/**
	 * Stays null unless the game has exactly two players.
	 */
	private Player enemyPlayer;
	
	
	public KiBrain_J(Player connectedPlayer) {
		this.connectedPlayer = connectedPlayer;
		this.eG = connectedPlayer.getServer().getEG();
	}
	
/***********************************************************
 *  Multithreaded MIN finder
 ***********************************************************/
	private class MinimumFinder<E> implements Runnable{
		/**
		 * Searches one slice of a list on a pool thread. min stays null until run has finished,
		 * and Collections.min throws NoSuchElementException on an empty slice.
		 */
		private List<E> toSearch;
		private Comparator<E> comparator;
		private E min;
		public MinimumFinder(List<E> eList, Comparator<E> comp) {
			this.toSearch = eList;
			this.comparator = comp;
		}
		@Override
		public void run() {
			this.min = Collections.min(toSearch, comparator);	
		}
		public E getMinimum() {
			return min;
		}
	}
	
	
/***********************************************************
 * Decision Making Methods
 ***********************************************************/			
	private int getNumberOfPiecesWithColor(int colorOrdinal) {
		// A piece counts once even when both root and end carry the color.
		int n = 0;
		for (Piece p : connectedPlayer.getPieces()) {
			if (p.getRoot().getColor().ordinal() == colorOrdinal || p.getEnd().getColor().ordinal() == colorOrdinal)
				n++;
		}
		return n;
	}
	
	/**
	 * Assumes IDs 0 and 1 in a two-player game; the enemy is whichever one this player is not. A
	 * positive result means the own lowest score is above the enemy's lowest, e.g. own 5 and enemy
	 * 3 give 2.
	 */
	private int getDifferenceBetweenEnemyLowestScore_1v1() {
		if (!is2PlayerGame)
			throw new IllegalArgumentException("method invocation is not allowed on games with more than 2 Players");
		int enemyPlayerID = (connectedPlayer.getID() == 0) ? 1 : 0;

		return connectedPlayer.getScore().getLowestPointValue() - eG.getPlayer(enemyPlayerID).getScore().getLowestPointValue();
	}
	private int getDifferenceBetweenEnemyColor_1v1(int colorOrdinal) {
		if (!is2PlayerGame)
			throw new IllegalArgumentException("method invocation is not allowed on games with more than 2 Players");
		int enemyPlayerID = (connectedPlayer.getID() == 0) ? 1 : 0;
		return (connectedPlayer.getScore().getPointArray()[colorOrdinal] - eG.getPlayer(enemyPlayerID).getScore().getPointArray()[colorOrdinal]);
	}
	/**
	 * One entry per other player, each being own points minus theirs in the color. The list is
	 * empty when there is no other player, and isOwnScoreBelowAllEnemiesScore then returns true.
	 */
	private ArrayList<Integer> compareOwnScoreToEnemyScore(int colorOrdinal) {
		ArrayList<Integer> differences = new ArrayList<Integer>(3);
		for (Player participatingPlayer : connectedPlayer.getServer().getEG().getPlayers()) {
			if (participatingPlayer.getID() != connectedPlayer.getID()) {
				differences.add(connectedPlayer.getScore().getPointArray()[colorOrdinal] - participatingPlayer.getScore().getPointArray()[colorOrdinal]);
			}
		}
		return differences;
	}
	/**
	 * Returns true if all enemy scoreColors are greater than own scoreColor for given colorOrdinal
	 * @param colorOrdinal the Ordinal to search in
	 * @return true if all enemy scoreColors are greater than own scoreColor for given colorOrdinal
	 */
	private boolean isOwnScoreBelowAllEnemiesScore(int colorOrdinal) {
		for (Integer enemyScoreOrdinal : compareOwnScoreToEnemyScore(colorOrdinal)) {
			// each entry is own score minus enemy score
			if(enemyScoreOrdinal >= 0)
				return false;
		}
		return true;
	}
	
	/**
	 * Collects enemy colors strictly below the own lowest score, so equal values are left out.
	 * Reads enemyPlayer, so it works in two-player games only.
	 */
	private ArrayList<Integer> getAllEnemyScoreOrdinalsBelowOrEqualOwnWeakestScore() {
		ArrayList<Integer> isLower = new ArrayList<Integer>(EGConstants.NUMBER_OF_COLORS);
		int ownLowest = connectedPlayer.getScore().getLowestPointValue();
		for (int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++) {
			int curValue = enemyPlayer.getScore().getPointArray()[i];
			if (curValue < ownLowest)
				isLower.add(i);
		}
		return isLower;
	}
	
	/**
	 * Colors that are under 18 now and sit at exactly 18 after Move m.
	 */
	private ArrayList<Integer> getOrdinalsOfEGreachingColors(Move m) {
		ArrayList<Integer> al = new ArrayList<Integer>(EGConstants.NUMBER_OF_COLORS);
		for (int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++) {
			if ((connectedPlayer.getScore().getPointArray()[i] < EGConstants.MAX_POINTS_PER_COLOR) && (m.score.getPointArray()[i] == EGConstants.MAX_POINTS_PER_COLOR))
				al.add(i);
		}
		return al;
	}
	
	private boolean containsColor(Piece piece, int colorOrdinal) {
		if (piece.getRoot().getColor().ordinal() == colorOrdinal || piece.getEnd().getColor().ordinal() == colorOrdinal)
			return true;
		else
			return false;
	}
	
	/**
	 * method, that returns a simulation of the board after the given move would be set.
	 * @param move a single move
	 * @return a simulation of the board after the given move would be set
	 */
	private Board simulateMove(Move move) {
		// Works on copies of the board and of move.piece, so moves of the same piece that are
		// simulated at once, in the two search threads, don't change each other's direction.
		Board newBoard = null;
		try {
			newBoard = new Board(eG.getBoard());
		} catch (BoardSizeTooSmallException e1) {
			e1.printStackTrace();
		}
		Piece piece = new Piece(move.piece);
		piece.setDirection(move.direction);
		try {
			newBoard.setPiece(piece, move.boardPosition);
		} catch (IllegalNeighbourException e) {
			e.printStackTrace();
		} catch (IllegalSetException e) {
			e.printStackTrace();
		} catch (IllegalPositionException e) {
			e.printStackTrace();
		} catch (StoneCouldNotBeSetException e) {
			e.printStackTrace();
		}
		return newBoard;
	}
	
	/**
	 * main method to get the start Move of the connected Player / Bot
	 * 
	 * @return the Move for the first turn
	 */
	public Move getStartMove() {
		this.is2PlayerGame = (connectedPlayer.getServer().getNumberOfPlayers() == 2) ? true : false; 

		if (is2PlayerGame) {
			int enemyPlayerID = (connectedPlayer.getID() == 0) ? 1 : 0;
			this.enemyPlayer = eG.getPlayer(enemyPlayerID);
		}

		return startMoves_moreThan_n_Pieces(STARTMOVE_REQUIRED_PIECES, eG.getBoard());
	}
	
	
	/**
	 * Strategies run in a fixed order and the first one that yields a Move wins: follow-up for the
	 * weakest score, reaching another 18, keeping an enemy color low (two players only), fading
	 * points in a lowest color, and finally the weakest-score move.
	 */
	public Move getNextMove() {
		ArrayList<Integer> lowestScoreOrdinals = connectedPlayer.getLowestScoreOrdinals();
		
		// flag to determine if the ending Strategy should be enabled, persists for one turn
		if (eG_strategyEnabled) {
			// Cleared after one use, so the weakest-score follow-up runs only on the call right
			// after an 18-reaching move.
			Move m = moves_bestForWeakestScore(eG.getBoard());
			eG_strategyEnabled = false;
			return m;
		}
		
		// Tried only when a single color is lowest, it lags by at least
		// EG_STRATEGY_HOW_FAR_BEHIND, and no move can earn points in it right now.
		if (lowestScoreOrdinals.size() == 1) {
			int lowestColorOrdinal = lowestScoreOrdinals.get(0);
			
			if ((connectedPlayer.getScore().getHowFarLowestBehind() >= EG_STRATEGY_HOW_FAR_BEHIND) && 
					(getHighestPossibleScoreForColor_OwnPlayer(lowestColorOrdinal, eG.getBoard()) == 0))
			{
				if ((is2PlayerGame && getDifferenceBetweenEnemyLowestScore_1v1() > EG_STRATEGY_DIFF_TO_ENEMY_COLORS_BIGGER_THAN) || /* 2 player game */
					(!is2PlayerGame && isOwnScoreBelowAllEnemiesScore(lowestColorOrdinal)))  /* 3 player game */
				{
					// Takes the first 18-reaching move, in order of overall points, that uses a
					// piece with the lowest color. More than one own piece must carry that color,
					// and the color must be able to score again on the board after the move.
					for (Move m : moves_EGreaching(eG.getBoard())) {
						if ((getNumberOfPiecesWithColor(lowestScoreOrdinals.get(0)) > 1) && (containsColor(m.piece, lowestColorOrdinal)) &&
								(getHighestPossibleScoreForColor_OwnPlayer(lowestColorOrdinal, simulateMove(m)) > 0) ) {
							// Arms the weakest-score follow-up for the next call.
							this.eG_strategyEnabled = true;
							return m;
						}
					}
				}
			}
		}
		
		if (is2PlayerGame) {
			for (int enemyLowScoreOrdinal : getAllEnemyScoreOrdinalsBelowOrEqualOwnWeakestScore()) {
				Move m = move_againstEnemyColor_1v1(enemyLowScoreOrdinal, eG.getBoard());
				
				int enemyCurrentLowScore = enemyPlayer.getScore().getPointArray()[enemyLowScoreOrdinal];
				// Enemy estimate is current points plus the best raw gain a piece in that color
				// could make on the board after m. For example, enemy 4 plus gain 3 gives 7, and m
				// is taken if its own lowest score is at least 7. With no legal placement the gain
				// is Integer.MIN_VALUE, the sum stays negative and m is taken.
				int enemyNextMoveLowScore = getHighestPossibleScoreForColor_EnemyPlayer_1v1(enemyLowScoreOrdinal, simulateMove(m)) + enemyCurrentLowScore;
				
				boolean enemyStaysLow = (enemyNextMoveLowScore <= m.score.getLowestPointValue());
				if (enemyStaysLow) {
					return m;
				}
			}
		}
		
		// find the PriorityQueue with the highest possible Points Move
		for (Integer lowColorOrdinal : connectedPlayer.getLowestScoreOrdinals()) {
			PriorityQueue<Move> highestMovesForColor = moves_bestForColor(lowColorOrdinal, eG.getBoard());
			// Gain in this color from the best move now, compared below with the gain from the
			// best move on the board after it.
			int highestForCurrentTurn = highestMovesForColor.peek().score.getPointArray()[lowColorOrdinal] - connectedPlayer.getScore().getPointArray()[lowColorOrdinal];
	
			int highestForNextTurn = getHighestPossibleScoreForColor_OwnPlayer(lowColorOrdinal, simulateMove(highestMovesForColor.peek()));
			// && binds tighter than ||. The move is taken when this turn's gain is below 6 and at
			// least 2 above next turn's (e.g. 5 now and 3 next), or when it earns something now
			// and nothing next turn.
			if ((highestForCurrentTurn < FADING_STRATEGY_UPPER_LIMIT) && (highestForCurrentTurn - highestForNextTurn >= FADING_STRATEGY_DIFFERENCE) ||
					(highestForCurrentTurn != 0) && (highestForNextTurn == 0) ) 
			{
				return highestMovesForColor.peek();
			}			
		}

		return moves_bestForWeakestScore(eG.getBoard());
	
	}	
	
	
	/**
	 * calculates the Points for a certain color on given Board 
	 * @param colorOrdinal Ordinal of the Color to calculate
	 * @param board Board to calculate on
	 * @return the Points that can be obtained with the given color on board
	 */
	private int getHighestPossibleScoreForColor_OwnPlayer(int colorOrdinal, Board board) {
		// Gain for the own pieces, measured against the current score; 0 when the board leaves no
		// legal move.
		Move best = moves_bestForColor(colorOrdinal, board).peek();
		return best == null ? 0 : best.score.getPointArray()[colorOrdinal] - connectedPlayer.getScore().getPointArray()[colorOrdinal];
	}
	
	/**
	 * calculates the Points for a certain color on given Board 
	 * @param colorOrdinal Ordinal of the Color to calculate
	 * @param board Board to calculate on
	 * @return the Points that can be obtained with the given color on board
	 */
	private int getHighestPossibleScoreForColor_EnemyPlayer_1v1(int colorOrdinal, Board board) {
		// Probes with a piece whose two ends both have the color. Returns raw points for that
		// color, not a difference to any score, and Integer.MIN_VALUE when no position is legal.
		EGColors[] colors = EGColors.values();
		int highestPossibleEnemyScore = Integer.MIN_VALUE; 
		Piece piece = new Piece(new Field(colors[colorOrdinal]), new Field(colors[colorOrdinal]));
		for (Direction direction : Direction.values()) {
			for (int x = 0; x < board.getGamePanel().length; x++) {
				for (int y = 0; y < board.getGamePanel()[x].length; y++) {
					BoardPosition rootPos = new BoardPosition(x, y);
					BoardPosition endPos;
					if (board.isLegalSet(rootPos) && board.isLegalSet(endPos = board.calcNeighbourPos(rootPos, direction))) {
						highestPossibleEnemyScore = Math.max(board.calcMovePoints(piece, rootPos, endPos)[colorOrdinal], highestPossibleEnemyScore);
					}
				}
			}
		}
		return highestPossibleEnemyScore;
	}
	

	

	/**
	 * method which returns a <b>ArrayList</b> of all possible Moves for the connected Player on a particular Board
	 * @param board the Board used for calculation
	 * @return ArrayList of all possible Moves for the connected Player on board
	 */
	private ArrayList<Move> getAllPossibilitiesList(Board board) {
		Score currentScore = connectedPlayer.getScore();
		// Capacity hint only: about 20 times the square of twice the board size, e.g. size 6 gives
		// 20 * 144 = 2880.
		ArrayList<Move> moves = new ArrayList<Move>(
				20 * Util.doubleToInt(Math.pow(board.getBoardSize() * 2, 2.0)));
		
		// Covers every legal root and neighbour pair for every piece and direction, zero-point
		// ones included. Each Move gets its own Score copy holding the total after the move.
		for (Piece piece : connectedPlayer.getPieces()) {
			for (Direction direction : Direction.values()) {
				for (int x = 0; x < board.getGamePanel().length; x++) {
					for (int y = 0; y < board.getGamePanel()[x].length; y++) {
						BoardPosition rootPos = new BoardPosition(x, y);
						BoardPosition endPos;
						if (board.isLegalSet(rootPos) && board.isLegalSet(endPos = board.calcNeighbourPos(rootPos, direction))) {
							Score newScore = new Score(currentScore.getPointArray());
							newScore.addPoints(board.calcMovePoints(piece, rootPos, endPos));
							moves.add(new Move(piece, direction, rootPos, newScore));
						}
					}
				}
			}
		}
		return moves;
	}
	
	/**
	 * returns the Move that best keeps the enemy's given Color low, searched in two threads
	 * @param enemyLowestScoreOrdinal Ordinal of the enemy Color to keep low
	 * @param board the Board to calculate on
	 * @return the best Move against the enemy Color on board
	 */
	private Move move_againstEnemyColor_1v1(int enemyLowestScoreOrdinal, Board board) {
		// Two core threads run the two halves. Each comparison simulates two boards, and that cost
		// is what the split spreads.
		ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 4, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100));
		
		Comparator<Move> againstEnemy_1v1 = new Comparator<Move>() {
			@Override
			public int compare(Move m1, Move m2) {
				Board m1_board = simulateMove(m1);
				Board m2_board = simulateMove(m2);
				int m1_highestAvailablePointsForEnemyLowest = getHighestPossibleScoreForColor_EnemyPlayer_1v1(enemyLowestScoreOrdinal, m1_board);
				int m2_highestAvailablePointsForEnemyLowest = getHighestPossibleScoreForColor_EnemyPlayer_1v1(enemyLowestScoreOrdinal, m2_board);
				// An enemy color stays lowest when the own lowest score after the move is at least
				// the best raw gain the enemy could get in that color.
				boolean m1_enemyStaysLowest = m1.score.getLowestPointValue() >= m1_highestAvailablePointsForEnemyLowest;
				boolean m2_enemyStaysLowest = m2.score.getLowestPointValue() >= m2_highestAvailablePointsForEnemyLowest;
				
				if (m1_enemyStaysLowest && !m2_enemyStaysLowest) 
					return -1;
				else if (!m1_enemyStaysLowest && m2_enemyStaysLowest) 
					return 1;
				
				// compare the Move that has the highest own Lowest Score
				else {
					int s1_low = m1.score.getLowestPointValue();
					int s2_low = m2.score.getLowestPointValue();
					if (s1_low > s2_low)
						return -1;
					else if (s1_low < s2_low)
						return 1;
					
					// compare overall Points > higherIsBetter
					else {
						int s1_overall = m1.score.getOverallPoints();
						int s2_overall = m2.score.getOverallPoints();
						if (s1_overall > s2_overall)
							return -1;
						else if (s1_overall < s2_overall)
							return 1;
						
						// fill with anything i guess
						else
							return 0;
					}
				}
			}
		};
		
		ArrayList<Move> allPossibilities = getAllPossibilitiesList(board);
		
		// Both halves are subList views of allPossibilities, so the list must not change while the
		// workers run.
		MinimumFinder<Move> firstHalfMinimum = new MinimumFinder<Move>(allPossibilities.subList(0, (allPossibilities.size() / 2)), againstEnemy_1v1);
		MinimumFinder<Move> secondHalfMinimum = new MinimumFinder<Move>(allPossibilities.subList((allPossibilities.size() / 2), allPossibilities.size()), againstEnemy_1v1);
		
		threadPool.execute(firstHalfMinimum);
		threadPool.execute(secondHalfMinimum);
		threadPool.shutdown();
		
		try {
			threadPool.awaitTermination(55L, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		// Clearing comes only after the wait, once the subList views are no longer read. The list
		// is then reused to hold the two half-minima.
		allPossibilities.clear();
		allPossibilities.add(firstHalfMinimum.getMinimum());
		allPossibilities.add(secondHalfMinimum.getMinimum());
		
		
		return Collections.min(allPossibilities, againstEnemy_1v1);		
	}
	
	/**
	 * returns all Moves that raise the number of Colors with Score 18,
	 * ordered by overall Points (higher first)
	 * 
	 * @param board the Board to calculate on
	 * @return Moves that reach another 18
	 */
	private ArrayList<Move> moves_EGreaching(Board board) {
		  // Count of 18s before any move; a Move reaches when its count is higher.
		  final int n_18s = connectedPlayer.getScore().getNumberOf18s();

		  Comparator<Move> egReach = new Comparator<Move>() {
			@Override
			public int compare(Move m1, Move m2) {
				boolean m1_reaches18 = m1.score.getNumberOf18s() > n_18s;
				boolean m2_reaches18 = m2.score.getNumberOf18s() > n_18s;
				if (m1_reaches18 && !m2_reaches18) 
					return -1;
				else if (!m1_reaches18 && m2_reaches18) 
					return 1;
				
				// compare overall Points > higherIsBetter
				else {
					int s1_overall = m1.score.getOverallPoints();
					int s2_overall = m2.score.getOverallPoints();
					if (s1_overall > s2_overall)
						return -1;
					else if (s1_overall < s2_overall)
						return 1;
					else
						return 0;
				}
			}
		  };

		 ArrayList<Move> filtered0Elements = new ArrayList<Move>(100);
		 for (Move m : getAllPossibilitiesList(board)) {
			 if (m.score.getOverallPoints() != 0) 
				 filtered0Elements.add(m);
		 }
		 PriorityQueue<Move> pq = new PriorityQueue<Move>(200, egReach);
		 for (Move m : filtered0Elements) {
			pq.add(m);
		 }
		 Move m;
		 ArrayList<Move> al = new ArrayList<Move>(50);
		 // Reaching moves sort first, so polling stops at the first non-reaching one. The result
		 // keeps the higher-overall-first order.
		 while ((m = pq.poll()) != null && m.score.getNumberOf18s() > n_18s) {
			 al.add(m);
		 }
		 return al;
	}
	
	/**
	 * returns the Moves ordered by the highest Score for the given Color on given Board
	 * @param colorOrdinal Ordinal of the Color for which you want the highest Score
	 * @param board the Board to calculate on
	 * @return returns a PriorityQueue<Move> sorted according to the highest Score for given colorOrdinal on board 
	 */
	private PriorityQueue<Move> moves_bestForColor(int colorOrdinal, Board board) {
		Comparator<Move> mostForColor = new Comparator<Move>() {
			@Override
			public int compare(Move m1, Move m2) {
				// compare difference between highest Score and own current Score of given Color
				int m1_scoreDifference = m1.score.getPointArray()[colorOrdinal] - connectedPlayer.getScore().getPointArray()[colorOrdinal];
				int m2_scoreDifference = m2.score.getPointArray()[colorOrdinal] - connectedPlayer.getScore().getPointArray()[colorOrdinal];
				if (m1_scoreDifference < m2_scoreDifference)
					return 1;
				else if (m1_scoreDifference > m2_scoreDifference)
					return -1;
				else {
					// compares overall Score 'higher = better'
					int s1_overall = m1.score.getOverallPoints();
					int s2_overall = m2.score.getOverallPoints();
					if (s1_overall < s2_overall)
						return 1;
					else if (s1_overall > s2_overall)
						return -1;
					//	fill with anything
					else 
						return 0;
				}
			}
		};
		 
		 // Zero-point moves are left out, so the queue is empty when nothing scores.
		 ArrayList<Move> filtered0Elements = new ArrayList<Move>(100);
		 for (Move m : getAllPossibilitiesList(board)) {
			 if (m.score.getOverallPoints() != 0) 
				 filtered0Elements.add(m);
		 }
		 // The head has the largest gain in colorOrdinal, with ties broken by higher overall
		 // points.
		 PriorityQueue<Move> pq = new PriorityQueue<Move>(200, mostForColor);
		 for (Move m : filtered0Elements) {
			 pq.add(m);
		 }
		 return pq;
	}

	/**
	 * returns the Move that has the most overall Points on given Board
	 * 
	 * @param board the Board to calculate on
	 * @return Move that has the most overall Points
	 */
	public Move moves_mostPoints(Board board) {
		Comparator<Move> mostPoints = new Comparator<Move>() {
			@Override
			public int compare(Move m1, Move m2) {
				// using overallPoints, higher is better, so if m1 > m2 --> m1 is higher prio so, m1 > m2 means return -1
				int s1_overall = m1.score.getOverallPoints();
				int s2_overall = m2.score.getOverallPoints();
				if (s1_overall < s2_overall)
					return 1;
				else if (s1_overall > s2_overall)
					return -1;
				else
					return 0;
			}
		};

		// Zero-point moves stay in here; the minimum under a descending comparator is the highest
		// overall points.
		return Collections.min(getAllPossibilitiesList(board), mostPoints);

	}
	
	/**
	 * returns the Move that gives the highest lowest Score on given Board, ties broken by overall Points
	 * 
	 * @param board the Board to calculate on
	 * @return Move that has the highest lowest Score
	 */
	private Move moves_bestForWeakestScore(Board board) {
		Comparator<Move> higherLowest = new Comparator<Move>() {
			@Override
			public int compare(Move m1, Move m2) {
				
				// compare the Move that has the highest own Lowest Score
				int s1_low = m1.score.getLowestPointValue();
				int s2_low = m2.score.getLowestPointValue();
				if (s1_low > s2_low)
					return -1;
				else if (s1_low < s2_low)
					return 1;
				else {
				
				// compare overall Points > higherIsBetter
					int s1_overall = m1.score.getOverallPoints();
					int s2_overall = m2.score.getOverallPoints();
					if (s1_overall < s2_overall)
						return 1;
					else if (s1_overall > s2_overall)
						return -1;
					else
						return 0;
				}
			}
		};
		// Runs over all moves, zero-point ones included.
		return Collections.min(getAllPossibilitiesList(board), higherLowest);
	}
	
	
	
	/**
	 * Movement method for the 1st turn of the game <br>
	 * picks, among the Moves with Points:<pre>
	 * - legal start Moves first
	 * - then Moves whose both Colors appear on more than n_Pieces own Pieces
	 * - then the Move with the highest Overall Points</pre>
	 *
	 * @param n_Pieces the required Number of <b>n_Pieces</b> with at least one Nose / Tail of that Color
	 * @param board the Board to calculate on
	 * @return Move the chosen start Move
	 */
	public Move startMoves_moreThan_n_Pieces(int n_Pieces, Board board) {
		Comparator<Move> morePiecesThan = new Comparator<Move>() {
			@Override
			public int compare(Move m1, Move m2) {
				// copy the pieces with the direction of the moves
				Piece p1 = new Piece(m1.piece);
				p1.setDirection(m1.direction);
				Piece p2 = new Piece(m2.piece);
				p2.setDirection(m2.direction);
			
				boolean legal1 = false, legal2 = false;
				// check if they are legal
				try {
					// Both moves are checked again on every compare call. If the first check
					// throws, both stay false and the moves tie on this step.
					legal1 = eG.isLegalStartMove(m1.boardPosition, p1);
					legal2 = eG.isLegalStartMove(m2.boardPosition, p2);
				} catch (IllegalNeighbourException e) {
					e.printStackTrace();
				} catch (IllegalPositionException e) {
					e.printStackTrace();
				}
				if (legal1 && !legal2) 
					return -1;
				else if (!legal1 && legal2) 
					return 1;
				else {
					
					// The count must be strictly more than n_Pieces. With
					// STARTMOVE_REQUIRED_PIECES at 2, each color of the piece needs at least three
					// own pieces showing it.
					boolean p1_moreThanTwoOfColors = 
							(getNumberOfPiecesWithColor(p1.getRoot().getColor().ordinal()) > n_Pieces) &&
							(getNumberOfPiecesWithColor(p1.getEnd().getColor().ordinal()) > n_Pieces);
					boolean p2_moreThanTwoOfColors = 
							(getNumberOfPiecesWithColor(p2.getRoot().getColor().ordinal()) > n_Pieces) &&
							(getNumberOfPiecesWithColor(p2.getEnd().getColor().ordinal()) > n_Pieces);
					
					if (p1_moreThanTwoOfColors && !p2_moreThanTwoOfColors)
						return -1;
					else if (!p1_moreThanTwoOfColors && p2_moreThanTwoOfColors)
						return 1;
					// compare overall Points > higherIsBetter
					else {
						int s1_overall = m1.score.getOverallPoints();
						int s2_overall = m2.score.getOverallPoints();
						if (s1_overall < s2_overall)
							return 1;
						else if (s1_overall > s2_overall)
							return -1;
						else
							return 0;
					}
				}
			}
		};

		ArrayList<Move> withoutZeroMoves = new ArrayList<Move> (100);
		for (Move m : getAllPossibilitiesList(board)) {
			if (m.score.getOverallPoints() != 0) 
			withoutZeroMoves.add(m);
		}
		// Collections.min throws NoSuchElementException when no start move scores.
		return Collections.min(withoutZeroMoves, morePiecesThan);
	}
	
}
