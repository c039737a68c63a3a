/*
 * Connects to a remote game server over a TCP socket and plays a networked game through the Server
 * interface. A background receiver thread reads length-prefixed messages, and
 * analyseReceivedMessage dispatches on each message's type word: game listings, version check,
 * board setup, player roster, dealt tiles, own turns, opponent moves and the winner. Outgoing
 * commands are built by EGProtocol and written through sendMessage. The receiver thread and GUI
 * callers share the scanner position, gamesList, boardSize, ownPlayerID and ownPlayerOnTurn, and
 * all frame refreshes go through SwingUtilities.invokeLater. Order matters: OK sets boardSize and
 * the boards, and GAME_STARTUP builds the players and the frame that later messages use.
 */
package network;

import components.Actor;
import components.Board;
import components.BoardPosition;
import components.EGConstants;
import components.Field;
import components.HumanPlayer;
import components.Piece;
import components.Player;
import components.Score;

import enums.EGColors;
import enums.PlayerType;

import exceptions.BoardSizeTooSmallException;
import exceptions.BonusMoveException;
import exceptions.EndOfGameException;
import exceptions.GameLostException;
import exceptions.IllegalNeighbourException;
import exceptions.IllegalNumberOfPlayersException;
import exceptions.IllegalPositionException;
import exceptions.IllegalSetException;
import exceptions.NoLegalStartingPointException;
import exceptions.StoneCouldNotBeSetException;

import pelleza.GBoard;
import pelleza.KiPlayer_G;

import gui.EinfachGenialFrame;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.SwingUtilities;

import ki.KiPlayer;
import ki.KiPlayer_J;

import main.EinfachGenial;
import main.Util;

public class NetworkServer extends Server implements WindowListener {

    private OutputStreamWriter out;
    private Socket socket;
    // Adresse des Spielservers, einstellbar mit -Dserver.host=... und -Dserver.port=...
    private String ip = System.getProperty("server.host", "203.0.113.17");
    private int port = Integer.getInteger("server.port", 34567);
    private Scanner scanner;
    private Thread receiver;
    private int boardSize;
    /**
     * Index of the local player in the roster order of GAME_STARTUP; it stays 0 if no roster name
     * matches the local player.
     */
    private int ownPlayerID;
    /**
     * Set by YOUR_TURN and cleared only after a move was sent; move() does nothing while it is
     * false.
     */
    private boolean ownPlayerOnTurn = false;
    private EinfachGenialFrame eGFrame;
    /**
     * True from GAME_STARTUP until a WIN message arrives.
     */
    private boolean gameStarted = false;
    /**
     * The receiver thread replaces the whole list on each GAMES message and listGames reads it on
     * another thread; volatile makes the new reference visible there.
     */
    private volatile ArrayList<String> gamesList = new ArrayList<String>();

    /**
     * Connects right away, so a failed connect surfaces as IOException from the constructor.
     */
    public NetworkServer(EinfachGenial einfachGenial) throws IOException {
        super(einfachGenial);
        startServing();
    }

    /**
     * @throws IOException if the game server can't be reached; the caller gets no half connected
     *         object
     */
    public void startServing() throws IOException {
        socket = new Socket(ip, port);
        scanner = new Scanner(socket.getInputStream(), "UTF-8");
        out = new OutputStreamWriter(socket.getOutputStream());

        // Each pass reads one message length, and analyseReceivedMessage must consume exactly that
        // message so the next nextInt lands on the next length.
        receiver = new Thread() {
            @Override
            public void run() {
                try {
                    int messageLength;
                    // A length of 0 ends the loop without closing the socket.
                    while ((messageLength = scanner.nextInt()) != 0) {
                        analyseReceivedMessage(messageLength);
                    }
                } catch (GameLostException e) {
                    e.printStackTrace();
                    endConnection();
                } catch (NoSuchElementException e) {
                    if (!socket.isClosed()) {
                        System.err.println("Das war aber grad kein int zum einlesen! Der Socket ist noch offen: ");
                        while(scanner.hasNext()) {
                            System.out.print(scanner.next()+ " ");
                        }
                        e.printStackTrace();
                        // the server has closed the connection: close this end too
                        endConnection();
                    }
                }

            }
        };

        receiver.start();
    }

    @Override
    public void startGame(int beginningPlayer) {
        // Needs ownPlayerID and the players from GAME_STARTUP, which calls this method.
        eGFrame = new EinfachGenialFrame(eG, (eG.getPlayer(ownPlayerID)));

        if (beginningPlayer == ownPlayerID) {
            eGFrame.setActivePlayerLabel(EinfachGenialFrame.OWN_PLAYER_TURN);
        } else {
            eGFrame.setActivePlayerLabel(EinfachGenialFrame.OTHER_PLAYER_TURN);
        }
        eGFrame.setVisible(true);
        // Closing the window then reaches windowClosing, which sends EXIT.
        eGFrame.addWindowListener(this);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                eGFrame.updateGUIforPlayer(eG.getPlayer(ownPlayerID));
            }
        });
    }

    /**
     * The server's answer arrives on the receiver thread, not as a return value.
     */
    public void joinGame(String gameID) {
        sendMessage(EGProtocol.createJoinGameMessage(gameID));
    }

    @Override
    public void givePiece(int playerId, Piece piece) {
        eG.getPlayer(playerId).addPiece(piece);
    }

    /**
     * Sends the request, waits 500 ms and returns the list the receiver holds at that moment; if
     * no GAMES reply was parsed by then, the earlier list (initially empty) is returned.
     */
    public ArrayList<String> listGames() {
        sendMessage(EGProtocol.createListOfGamesMessage());
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return gamesList;
    }

    @Override
    public void move(int playerId, Piece piece, BoardPosition boardPosition) {
        // Acts only for the local player: it uses ownPlayerID and ignores the playerId argument.
        if (ownPlayerOnTurn) {
            try {
                Player currentPlayer = eG.getPlayer(ownPlayerID);
                // Stays empty unless replacement is allowed below, so the turn message then
                // carries no replacement request.
                ArrayList<Integer> renew = new ArrayList<Integer>();
                try {
                    // A rejected placement throws one of the exceptions caught at the end; nothing
                    // is sent and ownPlayerOnTurn stays true, so the player can try again.
                    eG.gameMove(piece, boardPosition, ownPlayerID);
                    currentPlayer.removePiece(piece);
                    eGFrame.setActivePlayerLabel(EinfachGenialFrame.OTHER_PLAYER_TURN);
                    // Replacement is asked for only with more than one player, and the player must
                    // be an Actor for the cast to succeed.
                    if (currentPlayer.isPieceReplacementAllowed() && eG.getPlayers().size() > 1) {
                        renew = ((Actor) currentPlayer).getRenew();
                    }
                    // The hand is emptied locally; tiles listed in a later YOUR_TURN message
                    // replace it.
                    if (renew.size() != 0) {
                        currentPlayer.replaceAllPieces(new ArrayList<Piece>());
                    }

                } catch (EndOfGameException e) {
                    currentPlayer.removePiece(piece);
                } catch (BonusMoveException e) {
                    currentPlayer.removePiece(piece);
                    System.out.println("BonusMove");
                }

                // boardSize goes along so the protocol can express positions in the server's
                // coordinates.
                sendMessage(EGProtocol.createNewTurnMessage(piece, boardPosition, renew, boardSize));

                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        eGFrame.updateGUIforPlayer(eG.getPlayer(ownPlayerID));
                    }
                });

                ownPlayerOnTurn = false;
            } catch (IllegalNeighbourException e) {
                e.printStackTrace();
            } catch (NoLegalStartingPointException e) {
                e.printStackTrace();
            } catch (IllegalSetException e) {
                e.printStackTrace();
            } catch (IllegalPositionException e) {
                e.printStackTrace();
            } catch (StoneCouldNotBeSetException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Write errors are only printed, so callers cannot tell that a message was lost.
     */
    public void sendMessage(String messageToSend) {
        try {
            System.out.println("AnBruno: ===== \n" + messageToSend + "\n");
            out.write(messageToSend);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("================= ");
    }

    @Override
    public void chat(int playerId, String message) {

    }

    @Override
    public void addPlayerToGame(Player player) {
        eG.addPlayer(player);
    }

    /**
     * If EGProtocol rejects the player count, the exception is printed and nothing is sent.
     */
    public void createNewGame(int numberOfPlayers, String gameName) {
        try {
            sendMessage(EGProtocol.createNewGameMessage(numberOfPlayers, gameName));
        } catch (IllegalNumberOfPlayersException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the receiver thread after the length token. It reads the type word and then the
     * fields that type carries; messageLength is used only to skip text for ERROR and unknown
     * types.
     */
    public void analyseReceivedMessage(int messageLength) throws GameLostException {

        String messageType = scanner.next();
        System.out.println("Von Bruno: =====\n" + messageType);

        if (messageType.equals("GAMES")) {
            int numberOfGames = scanner.nextInt();
            // Consumes the end of the count line so each following nextLine returns one whole game
            // name.
            scanner.nextLine();
            gamesList = readSequenceOfStrings(numberOfGames);
            System.out.println("Es müssen "+numberOfGames+" eingegeben werden.");
            int n = 0;
            for (String game : gamesList) {
                System.out.println(game + " "+n++);
            }

        } else if (messageType.equals("WELCOME_VERSION")) {
            // Only the exact token V1.11 is accepted; anything else ends the session.
            if (!scanner.next().equals("V1.11")) {
                throw new GameLostException("falsche Version des Netzwerkprotokolls");
            }

        } else if (messageType.equals("OK")) {
            // The board size comes first, then both boards are rebuilt at that size; the two ints
            // after it are read only to keep the stream aligned.
            boardSize = scanner.nextInt();

            try {
                eG.setGboard(new GBoard(boardSize));
                eG.setBoard(new Board(boardSize));
            } catch (BoardSizeTooSmallException e) {
                e.printStackTrace();
            }
            scanner.nextInt();
            scanner.nextInt();

        } else if (messageType.equals("ERROR")) {
            // The error text is the rest of this message; the server may keep the connection open.
            String errorMessage = readRestOfMessage(messageLength, messageType);
            // Throwing ends the receive loop, whose handler then closes the connection.
            throw new GameLostException(errorMessage.trim());

        } else if (messageType.equals("GAME_STARTUP")) {
            gameStarted = true;
            // One player name per line follows; a name's position k in this list becomes that
            // player's ID.
            numberOfPlayers = scanner.nextInt();
            scanner.nextLine();

            ArrayList<String> playerIDs = readSequenceOfStrings(numberOfPlayers);

            // Index 0 holds a local placeholder with the player's name and type; it is removed and
            // recreated with the server's index. For a roster of names A and B with local name B,
            // B becomes the local player with ID 1 and A becomes a NetworkPlayer with ID 0.
            String ownPlayerName = eG.getPlayers().get(0).getName();
            PlayerType playerType = eG.getPlayers().remove(0).getPlayerType();
            for (int k = 0; k < playerIDs.size(); k++) {

                if (playerIDs.get(k).equals(ownPlayerName)) {
                    switch (playerType) {
                    case HUMAN:
                        addPlayerToGame(new HumanPlayer(k, this, ownPlayerName));
                        break;
                    case KI:
                        addPlayerToGame(new KiPlayer(k, this, ownPlayerName));
                        break;
                    case KI_J:
                        addPlayerToGame(new KiPlayer_J(k, this, ownPlayerName));
                        break;
                    case KI_G:
                        addPlayerToGame(new KiPlayer_G(k, this, ownPlayerName));
                        break;
                    // An unknown player type adds no player, but ownPlayerID is still set.
                    default:
                        break;
                    }
                    ownPlayerID = k;
                    System.out.println("ownPlayer="+ownPlayerName+"   ownPlayerID="+k);
                } else {
                    addPlayerToGame(new NetworkPlayer(k, this, playerIDs.get(k)));
                }

            }
            // Passing 0 shows the own-turn label only when the local ID is 0; the real turn is
            // signalled by YOUR_TURN.
            startGame(0);

        } else if (messageType.equals("NEW_TILE")) {
            // NEW_TILE carries two colour indices, root first.
            Piece piece = readTile();
            System.out.println(piece);
            this.givePiece(ownPlayerID, piece);
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The refresh waits 100 ms on the Swing event thread before redrawing the
                        // hand.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    eGFrame.updatePlayerPieces();
                }
            });

        } else if (messageType.equals("YOUR_TURN")) {
            // Layout: a board flag (1 means a new size plus the placed tiles follow), a score flag
            // (1 means one int per colour follows), then a tile count and that many tiles.
            ownPlayerOnTurn = true;
            int optionBoard = scanner.nextInt();
            if (optionBoard == 1) {
                boardSize = scanner.nextInt();
                ArrayList<Field> placedFields = new ArrayList<Field>();
                // The placed fields are read only to advance the stream; the list is not used
                // after this.
                readSequenceOfPlacedFields(placedFields);
            }

            //Score einlesen
            int optionScore = scanner.nextInt();
            if (optionScore == 1) {
                int numberOfIntsToRead = EGConstants.NUMBER_OF_COLORS;
                System.out.println("score von Bruno:");
                StringBuilder sbScore = new StringBuilder();
                int[] serverScore = new int[EGConstants.NUMBER_OF_COLORS];
                int scoreIndex = 0;
                for (int point : this.readSequenceOfInts(numberOfIntsToRead)) {
                    sbScore.append(String.valueOf(point)+" ");
                    serverScore[scoreIndex++] = point;
                }
                System.out.println(sbScore.toString());
                System.out.println(eG.getPlayers().get(ownPlayerID).getScore().toString());
                System.out.println("OwnPlayerID"+eG.getPlayers().get(ownPlayerID));
                // Compares the local score with one built from the server's values; a mismatch is
                // only logged.
                if (!eG.getPlayers().get(ownPlayerID).getScore().equals(new Score(serverScore))) {
                    System.err.println("SCORE FALSCH BERECHNET!!!");
                }
            }

            int numberOfTiles = scanner.nextInt();
            // A count of 0 keeps the current hand unchanged.
            if (numberOfTiles != 0) {
                ArrayList<Piece> pieces = new ArrayList<Piece>();
                for (int i = 0; i < numberOfTiles; i++) {
                    pieces.add(readTile());
                }
                System.out.println("------Tiles from Bruno:-----");
                System.out.println(pieces);
                eG.getPlayer(ownPlayerID).replaceAllPieces(pieces);
            }

            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    eGFrame.updateGUIforPlayer(eG.getPlayer(ownPlayerID));
                }
            });

            // Updates the label and calls yourTurn on the local player, which must be an Actor.
            setPlayerOnTurn(ownPlayerID);

        } else if (messageType.equals("WIN")) {
            gameStarted = false;
            // The winner's ID is the rest of the line, with surrounding spaces trimmed.
            String winnerPlayerID = scanner.nextLine().trim();

            eGFrame.setActivePlayerLabel("Der Sieger ist: "+winnerPlayerID);

        } else if (messageType.equals("OTHER_PLAYER_TURN")) {  //Enemy PLayer
            // Two cells with server coordinates and colours follow, then the rest of that line,
            // then a line with the mover's name.
            Piece enemyPlacedPiece = readPlacedTile();
            scanner.nextLine();
            String playerID = scanner.nextLine();

            // An unknown name throws InputMismatchException, which ends the receive loop.
            Player enemyPlayer = Util.playerMatchesName(eG, playerID);
            if (enemyPlayer == null) {
                throw new InputMismatchException("Unbekannter Spieler: " + playerID);
            }
            try {
                // The first cell read is the root, so its position anchors the move.
                eG.gameMove(enemyPlacedPiece, enemyPlacedPiece.getRoot().getBoardPosition(), enemyPlayer.getID());
            } catch (IllegalNeighbourException e) {
                e.printStackTrace();
            } catch (NoLegalStartingPointException e) {
                e.printStackTrace();
            } catch (IllegalSetException e) {
                e.printStackTrace();
            } catch (IllegalPositionException e) {
                e.printStackTrace();
            } catch (BonusMoveException e) {
                e.printStackTrace();
            } catch (StoneCouldNotBeSetException e) {
                e.printStackTrace();
            } catch (EndOfGameException e) {
            } finally {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        eGFrame.updateGUIforPlayer(eG.getPlayer(ownPlayerID));
                    }
                });
            }

        } else {
            System.err.println("Illegal Command");
            // skips only this message, whose length the server sent first
            System.out.print(readRestOfMessage(messageLength, messageType));
        }
        System.out.println("\n ================== ");

    }

    /**
     * Reads the characters of the current message that follow its type; the length counts the
     * whole message, as EGProtocol.insertLength writes it.
     */
    private String readRestOfMessage(int messageLength, String messageType) {
        // The length covers the type word too: with type ERROR (5 chars) and length 20, the next
        // 15 characters are read, including the separator after the type. The (?s) flag lets the
        // match cross line breaks; a rest of 0 or less reads nothing.
        int rest = messageLength - messageType.length();
        return rest > 0 ? scanner.findWithinHorizon("(?s).{" + rest + "}", rest) : "";
    }

    /**
     * Both cells arrive already converted to array positions, and the piece's direction is derived
     * from those two positions.
     */
    Piece readPlacedTile() {
        Field cell1 = this.readCell();
        Field cell2 = this.readCell();
        Piece piece = new Piece(cell1, cell2);
        piece.setDirection(eG.getBoard().getDirectionFromBoardPositions(cell1.getBoardPosition(), cell2.getBoardPosition(), boardSize));
        return piece;
    }

    /**
     * Only the two colours are read; the tile has no board position.
     */
    private Piece readTile() {
        int colorRoot = scanner.nextInt();
        int colorEnd = scanner.nextInt();
        Field root = new Field(colorOf(colorRoot));
        Field end = new Field(colorOf(colorEnd));
        return new Piece(root, end);
    }

    /**
     * Maps a colour index to EGColors in declaration order; an index outside that range throws
     * InputMismatchException.
     */
    private static EGColors colorOf(int index) {
        EGColors[] colors = EGColors.values();
        if (index < 0 || index >= colors.length) {
            throw new InputMismatchException("Ungueltiger Farbindex: " + index);
        }
        return colors[index];
    }

    private int[] readSequenceOfInts(int numberOfIntsToRead) {
        int[] intSequence = new int[numberOfIntsToRead];
        for (int i = 0; i < numberOfIntsToRead; i++) {
            intSequence[i] = scanner.nextInt();
        }
        return intSequence;
    }

    /**
     * Reads a tile count, then two cells per tile, so n tiles add 2n fields.
     */
    private void readSequenceOfPlacedFields(ArrayList<Field> placedFields) {
        int numberOfPlacedTiles = scanner.nextInt();
        for (int i = 0; i < numberOfPlacedTiles; i++) {
            Field cell1 = readCell();
            Field cell2 = readCell();
            placedFields.add(cell1);
            placedFields.add(cell2);
        }

    }

    /**
     * Server coordinates are converted with the current boardSize, so OK or YOUR_TURN must have
     * set it first.
     */
    private Field readCell() {
        int xServerPos = scanner.nextInt();
        int yServerPos = scanner.nextInt();
        BoardPosition arrayPos = PositionAdapter.calculateArrayPosition(xServerPos, yServerPos, boardSize);
        int color = scanner.nextInt();
        System.out.println("serverPos: "+xServerPos+" "+yServerPos+" "+color);
        return new Field(arrayPos.getXPos(), arrayPos.getYPos(), colorOf(color));
    }

    /**
     * Reads whole lines, so the caller must already have consumed the line end after the count.
     */
    private ArrayList<String> readSequenceOfStrings(int numberOfStringsToRead) {
        ArrayList<String> stringList = new ArrayList<String>();
        for (int i = 0; i < numberOfStringsToRead; i++) {
            stringList.add(scanner.nextLine());
        }
        return stringList;
    }

    /**
     * Can run from the receiver thread and from windowClosing. Closing the socket makes the
     * receiver's blocked read fail, and that failure is then ignored because the socket is closed.
     */
    public void endConnection() {
        try {
            out.write("EXIT");
            out.flush();
            socket.close();
            System.out.println("socket closed.");
        } catch (IOException e) {
            // EXIT could not be sent, the socket is closed all the same
            try {
                socket.close();
            } catch (IOException e1) {
            }
        }
    }

    @Override
    public EinfachGenialFrame getEGFrame(){
        return eGFrame;
    }

    public boolean isGameStarted() {
        return gameStarted;
    }

    /**
     * Reports false once endConnection has closed the socket.
     */
    public boolean isConnected() {
        return !socket.isClosed();
    }

    /**
     * The player with playerID must be an Actor; otherwise the cast throws ClassCastException.
     */
    public void setPlayerOnTurn(int playerID) {
        if (playerID == ownPlayerID) {
            eGFrame.setActivePlayerLabel(EinfachGenialFrame.OWN_PLAYER_TURN);
        } else {
            eGFrame.setActivePlayerLabel(EinfachGenialFrame.OTHER_PLAYER_TURN);
        }
        ((Actor) eG.getPlayer(playerID)).yourTurn();

    }

    @Override
    public void windowActivated(WindowEvent e) {

    }

    @Override
    public void windowClosed(WindowEvent e) {

    }

    /**
     * Closing the window sends EXIT and closes the socket.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        endConnection();
    }

    @Override
    public void windowDeactivated(WindowEvent e) {

    }

    @Override
    public void windowDeiconified(WindowEvent e) {

    }

    @Override
    public void windowIconified(WindowEvent e) {

    }

    @Override
    public void windowOpened(WindowEvent e) {

    }

}
