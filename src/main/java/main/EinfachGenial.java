package main;

import components.Board;
import components.BoardPosition;
import components.EGConstants;
import components.Piece;
import components.Player;
import components.Score;

import exceptions.BoardSizeTooSmallException;
import exceptions.BonusMoveException;
import exceptions.EndOfGameException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.StoneCouldNotBeSetException;

import pelleza.GBoard;
import pelleza.KiPlayer_G;
import pelleza.ServerCoordinate;
import pelleza.Tile;

import gui.StartGameFrame;

import java.util.ArrayList;
import java.util.TreeMap;

import ki.KiPlayer;
import ki.KiPlayer_J;

import network.EGProtocol;
import network.NetworkServer;
import network.PositionAdapter;

/**
 * Game state for one match: the board, the players indexed by their ID, and an optional GUI board.
 */
public class EinfachGenial {

	private Board board;
	private ArrayList<Player> players = new ArrayList<Player>();
	private GBoard gboard;
	
	/**
	 * The board is not created here; setBoard must run before gameMove or isLegalStartMove.
	 */
	public EinfachGenial() throws BoardSizeTooSmallException {
	}
	
	/**
	 * Setzt ein Stein aufs Spielbrett, wenn es ein legaler Zug ist.
	 * Ergebnis wird dann an entsprechenden Spieler weitergegeben.
	 * 
	 * @param piece Stein welcher gesetzt werden soll
	 * @param boardRootPos Boardposition des RootPiece
	 * @param playerOnTurn Spieler, welcher den Stein setzt.
	 * @throws NoLegalStartingPointException 
	 * @throws IllegalSetException 
	 * @throws IllegalPositionException 
	 * @throws StoneCouldNotBeSetException 
	 * @throws IllegalNeighbourException 
	 * @throws EndOfGameException
	 */
	private void setPiece(Piece piece, BoardPosition boardRootPos, int playerOnTurn) throws NoLegalStartingPointException, IllegalSetException, IllegalPositionException, StoneCouldNotBeSetException, IllegalNeighbourException, EndOfGameException {
		// playerOnTurn is a list index, so player IDs must match the order of addPlayer calls.
		Player player = players.get(playerOnTurn);
		
		// Only the first move has to touch a starting area; every later move skips this check.
		if (player.isFirstStep() && !isLegalStartMove(boardRootPos, piece)) {
			throw new NoLegalStartingPointException();
		}
		
		Score score = player.getScore();
		
		// The board returns the points this move earns per color, which are added onto the
		// player's score.
		int[] pointsForMove = board.setPiece(piece, boardRootPos);
		// erst ein gesetzter Stein beendet den ersten Zug
		player.setFirstStep(false);
		
		score.addPoints(pointsForMove);
		/**
		 * Darstellung in GUI
		 */
		if (gboard != null) 
			setTile(piece, boardRootPos, playerOnTurn);
		
		
		/*
		 * End of game bei maximaler Punktzahl!
		 */
		if (score.equals(EGConstants.MAX_SCORE)) {
			// Reaching MAX_SCORE ends the game with this player's index, before setScore is
			// called.
			throw new EndOfGameException(playerOnTurn);
		}
		player.setScore(score);
	}
	
	/**
	 * Veraendert das Tile entsprechend der besetzten Felder des Klicks auf dem Board.
	 * 
	 * @param piece, das letztmalig gesetzte Piece
	 * @param boardRootPos, die Boardposition des letzten Pieces
	 * @param playerOnTurn, der Player, der gerade am Zug war
	 */
	private void setTile(Piece piece, BoardPosition boardRootPos, int playerOnTurn) {
			Tile tile = new Tile(piece.getRoot().getColor(), piece.getEnd().getColor());
			// The GUI works in server coordinates, converted from the board position using the GUI
			// board's size.
			BoardPosition serverRootPos = PositionAdapter.calculateServerPosition(boardRootPos, gboard.size());
			ServerCoordinate sc = new ServerCoordinate(serverRootPos.getXPos(), serverRootPos.getYPos());
			
			gboard.setTile(tile, sc, piece.getDirection()); 
	}
	
	/**
	 * 
	 * @param rootPosition die Position, auf welchem das Root-Piece sich befindet, 
	 * 						welches auf Startfeldberechtigung zu prüfen ist
	 * @param piece der Stein, welcher gesetzt werden soll
	 * @return true, wenn Root- oder End-Feld an ein Startfeld grenzt, sonst false
	 * @throws IllegalNeighbourException
	 * @throws IllegalPositionException
	 */
	public boolean isLegalStartMove(BoardPosition rootPosition, Piece piece) throws IllegalNeighbourException, IllegalPositionException {
		
		BoardPosition[] startingFields = board.getStartingFields();
		BoardPosition[] aroundStartingField;
		
		// The end field is the root's neighbour in the piece's direction, so either half of the
		// piece may touch a start area.
		BoardPosition endPosition = board.calcNeighbourPos(rootPosition, piece.getDirection());
		
		// Prueft fuer jedes Startfeld, ob das Root- oder End-Feld des Steins daneben liegt.
		for (int i = 0; i < EGConstants.FIELD_CORNERS; i++) {
			// Six starting fields are expected; one whose area lookup throws
			// IllegalNeighbourException is skipped, and null neighbours are ignored.
			try {
			aroundStartingField = board.isLegalStartingArea(startingFields[i]);
			
			// Schaut sich die Felder um das jeweilige Start-Feld an
			for (int j = 0; j < EGConstants.NUMBER_OF_DIRECTIONS; j++) {
				if (aroundStartingField[j] != null &&
						(aroundStartingField[j].equals(rootPosition) ||
						 aroundStartingField[j].equals(endPosition))) {
					return true;
				}
			}
			} catch (IllegalNeighbourException noStartingField) {
				// Ist kein Startfeld, und somit uninteressant
			}
		}
		return false;
	}
	
	/**
	 * in dieser Methode werden alle anderen Methoden der Klasse EinfachGenial zusammengefuehrt.
	 * 
	 * @param piece
	 * @param boardRootPos
	 * @param playerOnTurn
	 * @throws StoneCouldNotBeSetException 
	 * @throws IllegalPositionException 
	 * @throws IllegalSetException 
	 * @throws NoLegalStartingPointException 
	 * @throws IllegalNeighbourException 
	 * @throws EndOfGameException 
	 * @throws BonusMoveException 
	 */
	public void gameMove(Piece piece, BoardPosition boardRootPos, int playerOnTurn) throws NoLegalStartingPointException, IllegalSetException, BonusMoveException, StoneCouldNotBeSetException, EndOfGameException, IllegalPositionException, IllegalNeighbourException {
		
		// Copied so the check below compares real before and after values even if getPointArray
		// returns the live array. A color going from 16 to 19 throws BonusMoveException, 18 to 20
		// does not; two colors crossing 18 in one move still give a single exception.
		int[] scoreOld = players.get(playerOnTurn).getScore().getPointArray().clone();
		setPiece(piece, boardRootPos, playerOnTurn);
		int[] scoreNew = players.get(playerOnTurn).getScore().getPointArray();
		
		board.isBoardFull();
		
		/**
		 * Sonderregel, wenn ein Spieler in einer Farbe 18 Punkte erreicht,
		 * bekommt er einen Bonus-Zug.
		 */
		for (int i=0;i<EGConstants.NUMBER_OF_COLORS;i++)
			if (scoreNew[i] >= EGConstants.MAX_POINTS_PER_COLOR && scoreOld[i] < EGConstants.MAX_POINTS_PER_COLOR)
				throw new BonusMoveException();
	}
	
	public ArrayList<Player> getPlayers() {
		return players;
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	/**
	 * The ID is used directly as a list index.
	 */
	public Player getPlayer(int ID) {
		return players.get(ID);
	}
	
	public String calculateWinner() {
		
		// Players whose Scores compare equal share one key, so only the last of them is kept; the
		// name with the highest Score wins. With no players lastEntry() is null and getValue
		// throws NullPointerException.
		TreeMap<Score, String> scoreByName = new TreeMap<Score, String>();
		
		for (Player player : players)
			scoreByName.put(player.getScore(), player.getName());
		
		return scoreByName.lastEntry().getValue();
	}
	
	
	public GBoard getGboard() {
		return gboard;
	}

	public void setGboard(GBoard gBoard) {
		this.gboard = gBoard;
	}
	

	public Board getBoard() {
		return board;
	}

	public void setBoard(Board board) {
		this.board = board;
	}
	
	
	
	/**
	 * Kommandozeilenargumente: 
	 * playername gameOption gameName maxPlayerCount playerOption
	 * als Gameoptions ist entweder CREATE oder JOIN. Bei CREATE wird maxPlayerCount ausgewertet.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		
		StartGameFrame sgf;
        
        // Without arguments the start window is shown instead.
        if (args.length == 0) {
    		sgf = new StartGameFrame();
    		sgf.setVisible(true);
    		return;
        }
		
        String playerName, gameName, playerType;
        int numberOfPlayers;

        try{
        	// Expected order: name, CREATE or JOIN, game name, player count (read only when not
        	// joining), optional player type. A missing position throws and ends in the catch
        	// below.
        	playerName =  args[0];
        	gameName = args[2];
        	playerType = "";
        	if (args.length >= 5) {
        		playerType = args[4];
        	}
        	
        	EinfachGenial eg = new EinfachGenial();
        	NetworkServer ns  = new NetworkServer(eg);
        	// Only "KI" and "KI_Pelleza" are matched; any other or missing type starts a
        	// KiPlayer_J. The local player always gets ID 0.
        	if ("KI".equals(playerType)) {
        			ns.addPlayerToGame(new KiPlayer(0, ns, playerName));
        	} else
        		if ("KI_Pelleza".equals(playerType)) {
        			ns.addPlayerToGame(new KiPlayer_G(0, ns, playerName));
        		}
        		else {
        			ns.addPlayerToGame(new KiPlayer_J(0, ns, playerName));
        		}
        	
        	// Login is sent before joining or creating a game.
        	ns.sendMessage(EGProtocol.createLoginMessage(playerName));
        	
        	// Any option other than exactly "JOIN" creates a game.
        	if (args[1].equals("JOIN")) {
        		ns.joinGame(gameName);
        	} else {
        		numberOfPlayers = Integer.parseInt(args[3]);
        		ns.createNewGame(numberOfPlayers, gameName);
        	}
        	
        } catch (Exception e){
        	// Every failure, including a non-numeric player count, ends the process with exit
        	// status 0.
        	System.err.println("Illegal arguments. Game aborted!");
        	e.printStackTrace();
        	System.exit(0);
        }
	}
	
}
