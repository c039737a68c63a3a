/*
 * Keeps the state shared by every kind of player: ID, name, score, held pieces, a server
 * reference, and whether its first move is still pending. Subclasses supply the player type. The
 * score helpers decide renewal: getLowestScoreOrdinals finds the colours tied for the lowest
 * score, and isPieceReplacementAllowed permits replacing pieces only when no held piece carries
 * any of them.
 */
package components;

import enums.EGColors;
import enums.PlayerType;

import java.util.ArrayList;
import java.util.TreeMap;

import main.Util;

import network.Server;

public abstract class Player {
	protected String name;
	protected Score score;
	protected ArrayList<Piece> pieces;
	protected Server server;
	protected int ID;
	/**
	 * Starts true and is changed only from outside, through setFirstStep.
	 */
	protected boolean firstStep = true;

	/**
	 * Starts with a fresh Score, no pieces and an empty name. The other constructors chain here
	 * first and then overwrite fields.
	 */
	public Player(int ID, Server server) {
		this.ID = ID;
		this.score = new Score();
		this.pieces = new ArrayList<Piece>();
		this.name = "";
		this.server = server;
	}

	public Player(int ID, Server server, String name) {
		this(ID, server);
		this.name = name;
	}

	public Player(int ID, Server server, Score score, ArrayList<Piece> pieces,
			String name) {
		this(ID, server, name);
		this.score = score;
		this.pieces = pieces;
	}

	public Score getScore() {
		return score;
	}

	public ArrayList<Piece> getPieces() {
		return pieces;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return ID;
	}
	
	public void setFirstStep(boolean firstStep){
		this.firstStep = firstStep;
	}
	
	public boolean isFirstStep() {
		return firstStep;
	}
	
	public void setScore(Score score) {
		this.score = score;
	}

	public static HumanPlayer getRandomHumanPlayer(int ID, Server server) {
		return new HumanPlayer(ID, server, new Score(),
				Util.getRandomPieceList(), "randomPlayer");
	}

	public abstract PlayerType getPlayerType();

	public void removePiece(int position) {
		this.pieces.remove(position);
	}

	public void removePiece(Piece piece) {
		this.pieces.remove(piece);
	}

	/**
	 * replaces all Piecees that the player has by new ones the given ArrayList
	 * contains
	 * 
	 * @param newPieces
	 *            the Pieces the player has afterwards the method has been
	 *            executed
	 * @return an ArrayList containing all pieces the player had before the
	 *         method has been called
	 */
	public ArrayList<Piece> replaceAllPieces(ArrayList<Piece> newPieces) {
		// The copy must be taken before clear, since clear empties the very list object that
		// pieces still refers to. Afterwards the player holds the caller's list itself.
		ArrayList<Piece> giveBack = new ArrayList<Piece>(pieces);
		pieces.clear();
		pieces = newPieces;
		return giveBack;
	}

	protected boolean ownsPieceWithColor(int colorOrdinal) {
		EGColors comparedColor = EGColors.values()[colorOrdinal];
		for (Piece piece : pieces) {
			if (piece.getEnd().getColor() == comparedColor
					|| piece.getRoot().getColor() == comparedColor) {
				return true;
			}
		}
		return false;
	}

	public boolean isPieceReplacementAllowed() {
		// check each lowest Score and its Corresponding Piece
		for (Integer lowColorOrdinal : getLowestScoreOrdinals()) {
			// With scores {3,1,4,1,5,9}, the lowest ordinals are 1 and 3, so holding any piece
			// with either colour on either end forbids replacement.
			if (ownsPieceWithColor(lowColorOrdinal))
				return false;
		}
		return true;
	}

	public ArrayList<Integer> getLowestScoreOrdinals() {
		ArrayList<Integer> lowestScores = new ArrayList<Integer>();

		// The first pass finds the minimum and the second collects every colour that ties with it,
		// so the list holds at least one ordinal.
		int lowest = Integer.MAX_VALUE;
		int[] scoreValues = score.getPointArray();
		for (int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++) {
			lowest = Math.min(lowest, scoreValues[i]);
		}
		for (int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++) {
			if (lowest == scoreValues[i]) {
				lowestScores.add(i);
			}
		}

		return lowestScores;
	}

	public void addPiece(Piece p) {
		this.pieces.add(p);
	}

	public Server getServer() {
		return this.server;
	}

	@Override
	public String toString() {
		return ID + "|" + name;
	}

	public EGColors getIndexOfSecondLowestScore() {
		// Keyed by score, so colours with equal scores overwrite each other and the highest
		// ordinal among them remains, and iteration follows ascending score. For example,
		// {3,1,4,1,5,9} maps 1→3, 3→0, 4→2, 5→4, 9→5, so the second-lowest score 3 gives ordinal
		// 0.
		TreeMap<Integer, Integer> scoreToColorOrdinal = new TreeMap<Integer, Integer>();
				
        for (int i=0; i<EGConstants.NUMBER_OF_COLORS; i++)
            scoreToColorOrdinal.put(score.getPointArray()[i], i);
                
        int lowestScore=scoreToColorOrdinal.firstKey();
        
        // When all six scores match, the map holds one key and the last colour, ordinal 5, is
        // returned.
        for (int currentScore : scoreToColorOrdinal.keySet())
        	if (currentScore!=lowestScore)
        		return EGColors.values()[scoreToColorOrdinal.get(currentScore)];                        
        
        // all colors have the same score
        return EGColors.values()[scoreToColorOrdinal.get(lowestScore)];                
    } 
}
