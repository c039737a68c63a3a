/*
 * A computer-controlled player that keeps two parallel lists: the inherited pieces, and a Tile
 * color pair for each one at the same index. It also keeps a GScore that mirrors the server score.
 * On yourTurn it waits kiSpeed milliseconds and asks KiBrain_G for a move on the server's GBoard.
 * It then maps the chosen tile back to a Piece by index, fills in that piece's direction, root and
 * end fields in array coordinates through PositionAdapter, and hands it to server.move. addPiece,
 * removePiece and replaceAllPieces update both lists so the indexes keep lining up.
 */
package pelleza;

import components.Actor;
import components.BoardPosition;
import components.EGConstants;
import components.Field;
import components.Piece;
import components.Player;
import components.Score;

import enums.PlayerType;

import java.util.ArrayList;

import network.LocalServer;
import network.PositionAdapter;
import network.Server;

public class KiPlayer_G extends Player implements Actor 
{

	public final PlayerType playerType = PlayerType.KI_G;
	
	/**
	 * One Tile per piece, at the same index as in pieces; yourTurn depends on this to turn the
	 * brain's chosen tile into a Piece.
	 */
	private ArrayList<Tile> tiles = new ArrayList<Tile>(EGConstants.NUMBER_OF_PIECES);
	/**
	 * Delay in milliseconds before each turn is computed; 0 means no pause.
	 */
	private int kiSpeed = 0;
	
	/**
	 * KiBrain_G reads this through getGScore as the starting score for every move after its first.
	 */
	private GScore gscore;
	/**
	 * Package-visible; KiBrain_GTest drives calculateNextMove on it directly.
	 */
	KiBrain_G kiBrain;
	
	public KiPlayer_G(int ID, Server server, String name )
	{
		super(ID, server, name);
		gscore = new GScore();
		// The brain treats the game as two-player when this player list has exactly two entries.
		kiBrain = new KiBrain_G( this, server.getEG().getPlayers() );
	}
	
	public KiPlayer_G(int ID, Server server, Score score, ArrayList<Piece> pieces, String name) {
		super(ID, server, score, pieces, name);
		gscore = new GScore( score.getPointArray() );
		kiBrain = new KiBrain_G( this, server.getEG().getPlayers() );
		// Tiles are built in the order of pieces, so index i names the same stone in both lists.
		for ( Piece p : pieces )
		{
			tiles.add( new Tile( p.getRoot().getColor(), p.getEnd().getColor() ) );
		}		
	}

	@Override
	public PlayerType getPlayerType() {
		return PlayerType.KI_G;
	}

	@Override
	public void createGame(int numberOfPlayers, String gameId) {
	}

	@Override
	public ArrayList<Integer> getRenew() {
		return getLowestScoreOrdinals();
	}

	@Override
	public void joinGame(String gameId) {		
	}

	@Override
	public void sendChatMessage(String message) {}

	@Override
	public void sendMove(Piece piece, BoardPosition position) {
		System.err.println("Who tries to set a Tile for KiPlayer_G???  How dare you!");		
	}

	@Override
	public void yourTurn() {
			try 
			{
				Thread.sleep( kiSpeed );
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			
			System.out.println( "Tiles: " + tiles );
			
			GBoard gboard = server.getEG().getGboard();
			// The brain fills gboard copies only, so the server's board is not changed while it
			// searches.
			GMove gmove = kiBrain.calculateNextMove( gboard );
			System.out.println( "ChosenMove: " + gmove );
			Tile chosenTile = gmove.getTile();
			
			int index = -1;
			// Tile.equals ignores orientation, and indexOf returns the first equal tile, so index
			// ends as the position of the first tile matching chosenTile in either orientation.
			for ( Tile t : tiles )
			{
				if ( t.equals( chosenTile ) )
				{
					index = tiles.indexOf( t );
				}
			}
			
			if ( index == -1 )
			{
				System.err.println( "Tile in yourTurn() nicht gefunden..." );
			}
			
			// Valid only because tiles and pieces share indexes.
			Piece usedPiece = pieces.get(index);
			
			usedPiece.setDirection( gmove.getDirection() );
			
			// REALEN rootPosition richtig setzen
			ServerCoordinate rootPos = gmove.getRootPosition();
			// The brain works in server coordinates; the real piece needs array positions for a
			// board of gboard.size().
			BoardPosition arrayRootPosition = 
				PositionAdapter
					.calculateArrayPosition( rootPos.getxPos(), rootPos.getyPos(), gboard.size() );
			usedPiece.setRoot( new Field( arrayRootPosition.getXPos(), 
					arrayRootPosition.getYPos(),
					chosenTile.getRootColor() ) );
				
			
			// REALEN endPosition richtig setzen
			BoardPosition serverEndPosition = 
				PositionAdapter.calculateServerEndPosition( 
						   new BoardPosition( rootPos.getxPos(), rootPos.getyPos() ), 
						   gmove.getDirection() );
			
			BoardPosition arrayEndPosition =
				PositionAdapter.calculateArrayPosition( serverEndPosition, gboard.size() );
			usedPiece.setEnd( new Field( arrayEndPosition.getXPos(),
											arrayEndPosition.getYPos(),
											gmove.getTile().getEndColor() ) );
	
			// Im lokalen Spiel entfernt der Server nur die Steine von Menschen, NetworkServer.move
			// entfernt den Stein selbst.
			if ( server instanceof LocalServer )
				removePiece( usedPiece );
			try {
				// Exceptions from server.move are printed and not rethrown, so the turn returns
				// either way.
				server.move( ID, usedPiece, arrayRootPosition );
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public int getKiSpeed()
	{
		return kiSpeed;
	}
	
	public void setKiSpeed( int kiSpeed )
	{
		this.kiSpeed = kiSpeed;
	}
	
	public ArrayList<Tile> getTiles()
	{
		return tiles;
	}
	
	public GScore getGScore()
	{
		return gscore;
	}
	

	@Override
	public void setScore(Score score) 
	{
		// The super call comes first, then gscore is rebuilt from the same point array so the
		// brain sees the new score.
		super.setScore( score );
		
		gscore = new GScore( score.getPointArray() ); // WARNING: Same Order assumed
	}
	
	// 1 Fall
	@Override
	public void addPiece(Piece p) 
	{
		// Appending to both lists keeps their indexes aligned.
		pieces.add( p );
		tiles.add( new Tile( p.getRoot().getColor(),
							 p.getEnd().getColor() ) );
	}
	
	// 2 Fall
	@Override
	public void removePiece(Piece piece)
	{
		// The index must be read before pieces.remove shifts the list, so the tile at the same
		// position is removed.
		int i = pieces.indexOf( piece );
		
		System.out.print( "removedPiece in KiPlayer_G: " + piece + pieces.remove( piece ) );
		System.out.println( " removedTile: " + tiles.remove( i ) );
	}
	
	// 3 Fall 
	@Override
	public ArrayList<Piece> replaceAllPieces(ArrayList<Piece> newPieces) 
	{
		// Tiles are rebuilt from newPieces in their order before super replaces the pieces.
		tiles.clear();
		for ( Piece p : newPieces )
		{
			tiles.add( new Tile( p.getRoot().getColor(), 
								 p.getEnd().getColor() ) );
		}
		
		return super.replaceAllPieces(newPieces);
	}
}
