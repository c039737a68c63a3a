package pelleza;

import components.Player;

import enums.Direction;
import enums.EGColors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.junit.Assert;

public class KiBrain_G
{
	/**
	 * Buckets are indexed directly by score difference, so each list holds 2 * 18 + 1 = 37
	 * buckets, indices 0 to 36.
	 */
	private static int MAX_POINTS_PER_COLOR = 18; // muss noch auslesbar sein
	private KiPlayer_G ownPlayer;
	ArrayList<Player> players;
	boolean twoPlayerGame = false;
	
	private int moveCounter = 0;
	/**
	 * These are static and shared by every instance, so each calculation clears them before
	 * filling them.
	 */
	private static ArrayList<LinkedList<GMove>> resultsByMostPoints = new ArrayList<LinkedList<GMove>>();
	private static ArrayList<LinkedList<GMove>> resultsByWorstColor = new ArrayList<LinkedList<GMove>>();
	
	public KiBrain_G( KiPlayer_G ownPlayer, ArrayList<Player> players )
	{
		this.ownPlayer = ownPlayer;
		this.players = players;
		// Every construction appends 37 more buckets to the shared lists. Any difference used as
		// an index must lie between 0 and the list size minus one.
		for ( int i = 0; i <= (2 * MAX_POINTS_PER_COLOR); i++ )
		{
			resultsByMostPoints.add( new LinkedList<GMove>() );
			resultsByWorstColor.add( new LinkedList<GMove>() );
		}
		this.moveCounter = 0;
	}
	
	/*
	 * 1. Checken ob erster Zug oder nicht
	 * 			Wenn ja ->  Felder in der Mitte berechnen
	 * 
	 * 2. Berechnen, welche Zuege moeglich sein koennen
	 * 			2.1.	Fuer jeden Zug ein GMove objekt anlegen mit vorherigem Punkteverlauf
	 * 
	 * 3. GMove Objekte ausfuehren, um den Score zu berechnen
	 * 			(pruefen, ob ich Bonus-Zug erhalte)
	 * 			3.1.	Wenn ja -> Tile entfernen und 2. wiederholen, aber ...
	 * 						... vorher auf den Punktestand des ersten Zuges setzen (!!!) und ...
	 * 						... danach auf Berechnen, wie viele Zuege ich dann noch machen darf
	 * 							(los geht's mit Tiefensuche ;) 
	 * 			3.2.	Wenn nein -> Zug in die Ergebnislisten eintragen
	 */
	public GMove calculateNextMove( GBoard gboard )
	{
		if ( players.size() == 2 )
		{
			twoPlayerGame = true;
		}
		
		clearFormerResults();
		
		ArrayList<Tile> ownPlayerTiles = ownPlayer.getTiles();
		ArrayList<GMove> possibleMoves = null;
		
		// berechne alle Moeglichkeiten
		if ( moveCounter == 0 )
		{
			// Together with the increment after the empty check, the first call leaves the counter
			// at 2.
			moveCounter++;
			possibleMoves = calculateFirstMove( gboard, ownPlayerTiles );
		}
		else
		{
			possibleMoves = 
			calculatePossibleMoves( gboard, ownPlayerTiles, ownPlayer.getGScore(), 0 );
		}

		if ( possibleMoves.isEmpty() ) // sollte eigentlich nie passieren
		{
			System.err.println( "No possible moves found" );
			return null;
		}

		moveCounter++;
		
		// jeweils zu jeder Bewertung in eine Liste eintragen
		calculateScoreForPossibleMoves( gboard, ownPlayerTiles, possibleMoves );
		
		
		// waehle ersten Zug, der dann ins Tool gegeben wird
		System.out.println( "MoveCounter: " + this.moveCounter );
		// Early moves maximize the raw point gain. From a count of 10 on, moves are chosen for
		// balance across colors.
		if ( moveCounter < 10 ) // mache Zug mit groesstem Punktunterschied 
		{
			return chooseHighestPointDifference();
		}
		else
		{
			return chooseBestFittingMove();
		}
		
	}
	
	/**
	 * Scans buckets from the highest difference down and keeps only the moves that tie the best
	 * raw gain. Among those, it picks the largest worst color difference, and the first one found
	 * wins ties. Returns null when no move is stored.
	 */
	private GMove chooseHighestPointDifference()
	{
		ArrayList<GMove> bestMoves = new ArrayList<GMove>();
		int bestOverallScore = 0;
		int currentScore = 0;
		for ( int i = resultsByMostPoints.size()-1; i >= 0; i-- )
		{
			for ( GMove move : resultsByMostPoints.get(i) )
			{
				currentScore = move.scoreDifferenceIgnoringColors();
				if ( currentScore < bestOverallScore)
				{
					
				}
				else
				{
					if ( currentScore > bestOverallScore )
					{
						bestMoves.clear();
						bestOverallScore = currentScore;
					}
					
					bestMoves.add( move );
				}
			}
			
			// This is checked only after a whole bucket, so the list can end up with more than 50
			// moves.
			if ( bestMoves.size() > 50 ) break; // stop once enough candidates are collected
		}
		
		System.out.println( "HighestPointDiff: BestMovesSize: " + bestMoves.size() );
		
		int bestWorstColor = Integer.MIN_VALUE;
		int currentWorstColor = Integer.MIN_VALUE;
		GMove bestMove = null;
		for ( GMove move : bestMoves )
		{
			currentWorstColor = move.getWorstColorDifference();
			if ( currentWorstColor > bestWorstColor )
			{
				bestMove = move;
				bestWorstColor = currentWorstColor;
			}
		}
		
		return bestMove;
	}
	
	/**
	 * Offers every own tile on every first-move field whose end cell in that direction is free.
	 * Each move gets its own board clone, so executing one never alters another.
	 */
	private ArrayList<GMove> calculateFirstMove(  GBoard gboard, ArrayList<Tile> ownPlayerTiles )
	{
		HashSet<ServerCoordinate> firstMoveFields = gboard.getFirstMoveFields();
		GBoard boardCopy = null;
		ArrayList<GMove> possibleMoves = new ArrayList<GMove>();
		for ( ServerCoordinate serverCoordinate : firstMoveFields )
		{
			for ( Direction direction : Direction.values() )
			{
				if ( gboard.getFreeFields().contains( serverCoordinate.getEndPosition( direction ) )
					)
				{
					for ( Tile tile : ownPlayerTiles )
					{
						boardCopy = gboard.clone();
						GMove move = new GMove(tile, serverCoordinate, direction, new GScore(), boardCopy, 0);
						possibleMoves.add( move );
					}
				}
			}
		}
		
		return possibleMoves;
	}
	
	/**
	 * Gathers moves from the highest nonempty worst-color buckets: three buckets up to move 15,
	 * then only the top one. Each move is rated as its worst color difference plus its raw gain.
	 */
	private GMove chooseBestFittingMove()
	{
		ArrayList<GMove> bestMoves = new ArrayList<GMove>();
		int loops = 0;
		int maxLoops = 0;
		if ( moveCounter > 15 )
		{
			maxLoops = 1;
		}
		else
		{
			maxLoops = 3;
		}
		for ( int i = resultsByWorstColor.size()-1; i >= 0; i-- )
		{
			if ( !resultsByWorstColor.get(i).isEmpty() )
			{
				loops++;
				bestMoves.addAll( resultsByWorstColor.get(i) );
				
				if ( loops == maxLoops ) break;
			}
		}
		
		System.out.println( "ChooseBestFittingMove: bestMoveSize: " + bestMoves.size() );
		
		ArrayList<GMove> selection = new ArrayList<GMove>();
		GMove bestMove = null;
		int best = Integer.MIN_VALUE;
		int current = 0;
		int worstColorDifference = 0;
		for ( GMove move : bestMoves )
		{
			worstColorDifference = move.getWorstColorDifference();
			current = worstColorDifference + move.scoreDifferenceIgnoringColors();
			// Example: worst 0 with gain 3 rates 2, while worst 1 with gain 2 rates 3. So the move
			// that also lifts the weakest color wins.
			if ( worstColorDifference <= 0 )
			{
				current--; 
				// deine wahre Punktanzahl ist in Wirklichkeit eins weniger
				// (besser: lieber mehr Punkte & Farben als mehr Punkte bei einer Farbe)
			}
			
			if ( best > current)
			{
				continue;
			}
			else
			{
				if ( best < current )
				{
					best = current;
					bestMove = move;
					
					// Clear selection, because perhaps another move is
					// better than this one was
					selection.clear();
				}
				
				selection.add( move );
			}
		}
		
		best = Integer.MIN_VALUE;
		for ( GMove move : selection )
		{
			current = move.getWorstColorDifference();
			if ( best < current )
			{
				best = current;
				bestMove = move;
			}
		}
		
		return bestMove;
	}


	private void calculateScoreForPossibleMoves( GBoard gboard, ArrayList<Tile> ownPlayerTiles,	ArrayList<GMove> possibleMoves )
	{
		calculateScoreForPossibleMoves( gboard, ownPlayerTiles, possibleMoves, null );
	}
	/**
	 * Executes each move in turn. A move that grants a bonus ends this level. Its follow-ups are
	 * generated without the used tile, on its board with that tile placed, start from its new
	 * score and are evaluated recursively.
	 * beforeBonus stays the first move of the chain, so final entries are corrected relative to
	 * it.
	 */
	private void calculateScoreForPossibleMoves( GBoard gboard, ArrayList<Tile> ownPlayerTiles,	ArrayList<GMove> possibleMoves, GMove beforeBonus )
	{
		for ( GMove move : possibleMoves )
		{
			move.execute();
			
			if ( move.bonusMoveAllowed() )
			{
				ArrayList<Tile> lessTiles = new ArrayList<Tile>();
				for ( Tile t : ownPlayerTiles )
				{
					lessTiles.add( t );
				}
				
				// Tile equality ignores orientation, so this removes the first tile with the same
				// two colors, whichever way round it is.
				lessTiles.remove( move.getTile() );

				ArrayList<GMove> bonusMoves = 
						calculatePossibleMoves( move.getGBoard(), lessTiles,
								move.getNewScore(), move.amountOfFollowingBonusMoves() );
				
				if ( beforeBonus == null )
					calculateScoreForPossibleMoves( move.getGBoard(), lessTiles, bonusMoves, move );
				else
					calculateScoreForPossibleMoves( move.getGBoard(), lessTiles, bonusMoves, beforeBonus );
				
				// the first bonus move ends the evaluation of this level
				return;
			}
			else
			{
				if ( beforeBonus != null )
					move.correctDataForBonusMove( beforeBonus );
				
				
				// B) Eintrag abspeichern
				int overallDiffOfPoints = 0;
				{
					overallDiffOfPoints = move.scoreDifferenceIgnoringColors();
					
					// A negative difference or one beyond the bucket range throws
					// IndexOutOfBoundsException.
					resultsByMostPoints.get( overallDiffOfPoints ).add( move );
				}
				// C) Eintrag abspeichern
				{
					resultsByWorstColor.get( move.getWorstColorDifference() ).add( move );
				}

			}

		}
	}
	
	/**
	 * Each level uses up one remaining bonus: 2 becomes 1, and 0 stays 0.
	 */
	private ArrayList<GMove> calculatePossibleMoves( 
			GBoard gboard, ArrayList<Tile> tiles,
			GScore gscore, int amountOfFollowingBonusMoves )
	{
		Set<ServerCoordinate> freeFields = gboard.getFreeFields();
		ArrayList<GMove> possibleMoves = new ArrayList<GMove>();
		HashSet<Tile> uniqueTiles = new HashSet<Tile>();
		int followingBonusMovesAfterThis = Math.max( 0,
				amountOfFollowingBonusMoves - 1);
		
		// A tile is skipped when its swapped twin is already in the set. Because Tile equality and
		// hash ignore orientation, this drops every repeated color pair.
		for ( Tile t : tiles )
		{
			Tile switched = new Tile( t.getEndColor(), t.getRootColor() );
			
			if ( !uniqueTiles.contains( switched ) )
			{
				uniqueTiles.add( t );
			}
		}
		
		// Both cells of a placement must be free. Every candidate gets its own board clone.
		for ( ServerCoordinate serverCoordinate : freeFields  )
		{
			for ( Direction direction : Direction.values() )
			{
				if ( freeFields.contains( serverCoordinate.getEndPosition( direction ) ) 
					)
				{
					for ( Tile tile : uniqueTiles )
					{
						GBoard boardCopy = gboard.clone();
						GMove move = new GMove(tile, serverCoordinate, direction, gscore, boardCopy, followingBonusMovesAfterThis );
						possibleMoves.add( move );
					}
				}
			}
		}
		
		return possibleMoves;
	}
	
	private void clearFormerResults()
	{
		for ( LinkedList<GMove> l : KiBrain_G.resultsByMostPoints )
		{
			l.clear();
		}
		
		for ( LinkedList<GMove> l : KiBrain_G.resultsByWorstColor )
		{
			l.clear();
		}
	}
	
	/**
	 * Seeds the shared buckets directly with six moves built from one old score, then checks both
	 * selectors. The buckets are not cleared first, so they must start empty.
	 */
	public void testBestFittingMove()
	{
		// tiles that don't matter
		Tile tile = new Tile( EGColors.BLUE, EGColors.PURPLE );
		ServerCoordinate center = new ServerCoordinate( 0, 0 );
		Direction d = Direction.BOTTOM_LEFT;
		
		// Each new score changes one value of the old one. new3 raises 11 to 14, the largest gain,
		// and is expected from the first selector. new1 raises the lowest value from 2 to 4 and is
		// expected from the second.
		int[] old = new int[]{6,9,11,3,2,8};
		int[] new1 = new int[]{6,9,11,3,4,8};
		int[] new2 = new int[]{6,9,11,5,2,8};
		int[] new3 = new int[]{6,9,14,3,2,8};
		int[] new4 = new int[]{6,9,13,3,2,8};
		int[] new5 = new int[]{6,9,11,3,3,8};
		
		GScore oldScore = new GScore( old );
		GScore newScore1 = new GScore( new1 );
		GScore newScore2 = new GScore( new2 );
		GScore newScore3 = new GScore( new3 );
		GScore newScore4 = new GScore( new4 );
		GScore newScore5 = new GScore( new5 );
		
		
		GMove move0 = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		GMove move1 = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		GMove move2 = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		GMove move3 = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		GMove move4 = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		GMove move5 = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		
		move0.setNewScore( oldScore );
		move1.setNewScore( newScore1 );
		move2.setNewScore( newScore2 );
		move3.setNewScore( newScore3 );
		move4.setNewScore( newScore4 );
		move5.setNewScore( newScore5 );
		
		
		resultsByMostPoints.get( move0.scoreDifferenceIgnoringColors() ).add( move0 );
		resultsByWorstColor.get( move0.getWorstColorDifference() ).add( move0 );
		resultsByMostPoints.get( move1.scoreDifferenceIgnoringColors() ).add( move1 );
		resultsByWorstColor.get( move1.getWorstColorDifference() ).add( move1 );
		resultsByMostPoints.get( move2.scoreDifferenceIgnoringColors() ).add( move2 );
		resultsByWorstColor.get( move2.getWorstColorDifference() ).add( move2 );
		resultsByMostPoints.get( move3.scoreDifferenceIgnoringColors() ).add( move3 );
		resultsByWorstColor.get( move3.getWorstColorDifference() ).add( move3 );
		resultsByMostPoints.get( move4.scoreDifferenceIgnoringColors() ).add( move4 );
		resultsByWorstColor.get( move4.getWorstColorDifference() ).add( move4 );
		resultsByMostPoints.get( move5.scoreDifferenceIgnoringColors() ).add( move5 );
		resultsByWorstColor.get( move5.getWorstColorDifference() ).add( move5 );
		
		
		// TEST the best moves
		
		Assert.assertSame( move3, chooseHighestPointDifference() );
		Assert.assertSame( move1, chooseBestFittingMove() );
		
		// Both rate 3: worst +1 with gain 2, and worst 0 with gain 4 less one. The tie goes to the
		// move that lifts the weakest color.
		clearFormerResults();
		GMove lifting = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		GMove raising = new GMove( tile, center, d, oldScore, new GBoard(5), 0 );
		lifting.setNewScore( new GScore( new int[]{6,9,11,4,3,8} ) );
		raising.setNewScore( new GScore( new int[]{6,9,15,3,2,8} ) );
		resultsByWorstColor.get( lifting.getWorstColorDifference() ).add( lifting );
		resultsByWorstColor.get( raising.getWorstColorDifference() ).add( raising );
		Assert.assertSame( lifting, chooseBestFittingMove() );
	}
}
