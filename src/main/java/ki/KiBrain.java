package ki;

import components.BoardPosition;
import components.EGConstants;
import components.Field;
import components.Piece;
import components.Player;
import components.Score;

import enums.Direction;
import enums.EGColors;

import exceptions.IllegalNeighbourException;
import exceptions.IllegalPositionException;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import main.EinfachGenial;

/**
 * KI-Klasse, die alle relevanten Algorithmen beinhaltet, die fuer die selbststaendige Zugauswahl
 * und -berechnung zustaendig sind.
 */
public class KiBrain {
    /**
     * Only the player's ID is stored, so every score or piece lookup goes through eG.getPlayer(ID)
     * and always reads the current state.
     */
    private int ID;
    EinfachGenial eG;
    /**
     * Holds every candidate from the last getWiseMoveFromGivenColor call; it is rebuilt on each
     * call and can be reordered by the sorts done there.
     */
    LinkedList<KiPiece> possibleMoves;

    /**
     * Konstruktor der eine neue Instanz des KiBrain-Objektes erzeugt. Es benoetigt lediglich einen
     * Spieler auf den dieses KI-Gehirn angewiesen wird.
     * 
     * @param player @see {@link Player} Zu einem Spieler-Objekt gehoeren alle durchzuferenden
     *        Informationen.
     */
    public KiBrain(Player player) {
        // The player must already have a server whose game object is set; it is fetched once here
        // and reused for every later move.
        this.eG = player.getServer().getEG();
        this.ID = player.getID();
    }

    /**
     * Methode die die Farbe zurueckliefert, in der der eigene Spieler die niedrigste Punktzahl hat.
     * 
     * @return die erste Farbe mit der niedrigsten Punktzahl des eigenen Spielers.
     */
    private EGColors getTheLastColor() {
        // With tied lowest scores, only the first ordinal returned counts; an empty result would
        // throw here.
        return EGColors.values()[eG.getPlayer(ID).getLowestScoreOrdinals().get(0)];
    }

    /**
     * Methode die die Farbe mit der zweitniedrigsten Punktzahl des Spielers in einem Score-Objekt
     * ermittelt und diese dann als ENUM-Datentyp zurueckliefert.
     * 
     * @return die Farbe mit der zweitniedrigsten Punktzahl des eigenen Spielers.
     */
    private EGColors getTheLastButOneColor() {
        // Two strict-minimum passes: the first finds the lowest color, the second the lowest among
        // the rest. Because of "<", ties go to the earlier enum constant. Points 3,1,1,... give
        // ordinal 1 first, then ordinal 2.
        Score score = eG.getPlayer(ID).getScore();
        int minPoints = Integer.MAX_VALUE;
        EGColors lowestColor = null;
        for (EGColors candidate : EGColors.values()) {
            if (score.getPointArray()[candidate.ordinal()] < minPoints) {
                minPoints = score.getPointArray()[candidate.ordinal()];
                lowestColor = candidate;
            }
        }
        EGColors dontUse = lowestColor;
        minPoints = Integer.MAX_VALUE;
        for (EGColors candidate : EGColors.values()) {
            if (score.getPointArray()[candidate.ordinal()] < minPoints
                    && candidate.ordinal() != dontUse.ordinal()) {
                minPoints = score.getPointArray()[candidate.ordinal()];
                lowestColor = candidate;
            }
        }
        return lowestColor;
    }

    /**
     * Methode die fuer ein komplettes Piece-Objekt eine Vielzahl von Zug-Moeglichkeiten auf dem
     * Brett ermittelt. Nach diesem Durchlauf sollte der Nutzer die ermittelten moeglichen Zuege
     * wieder durchsuchen um sich den Besten, Gewuenschten auszusuchen. Da es einen Unterschied
     * macht welche Stelle auf welchem Feld platziert wird, wird das Piece-Objekt nach Berechnung
     * aller Moeglichkeiten einmal gedreht, um auch die andere Moeglichkeit mit ein zu beziehen.
     * 
     * @param piece @see {@link Piece} Das Piece-Objekt fuer welches Movemoeglichkeiten gesucht
     *        werden.
     * @return eine Liste an Moeglichkeiten mit denen ein bestimmtes Spielstueck sich auf dem Brett
     *         befinden koennte.
     */
    private LinkedList<KiPiece> possibleMoves(Piece piece) {
        LinkedList<KiPiece> possibleSets = new LinkedList<KiPiece>();
        // Pass 0 uses the piece as given, pass 1 after swapRootEnd, so each cell pair is scored
        // with both halves in both places.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < eG.getBoard().getGamePanel().length; i++) {
                for (int j = 0; j < eG.getBoard().getGamePanel()[i].length; j++) {
                    // Only three of the six directions are tried; the swapped pass places the
                    // piece in the opposite orientation over the same cell pairs.
                    for (int k = 1; k <= 3; k++) {
                        Direction direction = null;
                        switch (k) {
                            case 1:
                                direction = Direction.RIGHT;
                                break;
                            case 2:
                                direction = Direction.BOTTOM_RIGHT;
                                break;
                            case 3:
                                direction = Direction.BOTTOM_LEFT;
                                break;
                        }
                        BoardPosition calcEndPos =
                                eG.getBoard().calcNeighbourPos(new BoardPosition(i, j), direction);
                        // A null end position means the neighbour lies off the board; both cells
                        // must also be free for a legal set.
                        if (calcEndPos != null && eG.getBoard().isLegalSet(new BoardPosition(i, j))
                                && eG.getBoard().isLegalSet(calcEndPos)) {
                            // A fresh Score for each candidate keeps points from adding up across
                            // candidates.
                            Score score = new Score();
                            // This changes the caller's piece; after the loop it keeps the last
                            // direction tried.
                            piece.setDirection(direction);
                            score.addPoints(eG.getBoard().calcMovePoints(piece,
                                    new BoardPosition(i, j), calcEndPos));
                            KiPiece kiPiece =
                                    new KiPiece(new Field(i, j, piece.getRoot().getColor()),
                                            (new Field(calcEndPos.getXPos(), calcEndPos.getYPos(),
                                                    piece.getEnd().getColor())), score);
                            kiPiece.setDirection(Direction.values()[k]);
                            possibleSets.add(kiPiece);
                        }
                    }
                }
            }
            // After the second pass the piece has been swapped twice and is back in its original
            // root and end order.
            piece.swapRootEnd();
        }
        return possibleSets;
    }

    /**
     * Methode die aus einer Liste an Moeglichkeiten alle Zuege entfernt, die keinerlei Punkte
     * bringen. Auf diese Art haelt sich die Anzahl an auszuwertenden Moeglichkeiten in Grenzen.
     * 
     * @param listKiPiece @see {@link KiPiece} Die Liste der zu filternden Moeglichkeiten.
     * @return eine neue Liste nur mit den Moeglichkeiten, die Punkte bringen.
     */
    private LinkedList<KiPiece> removeUselessPossibleSets(LinkedList<KiPiece> listKiPiece) {
        int listSize = listKiPiece.size();
        LinkedList<KiPiece> newList = new LinkedList<KiPiece>();
        for (int i = 0; i < listSize; i++) {
            // An empty input, or one where no move scores, yields an empty list.
            if (!listKiPiece.get(i).getScore().isNullScore()) {
                newList.add(listKiPiece.get(i));
            }
        }
        return newList;
    }

    /**
     * Methode die die ENUM-Farbe, die als einzige uebergeben wird, benutzt um aus den einzelnen
     * Moeglichkeiten nur diejenigen zu uebernehmen, die in dieser Farbe genauso viele Punkte haben
     * wie das erste Element der Liste. Die Liste sollte daher zuvor nach dieser Farbe sortiert sein.
     * 
     * @param listKiPiece @see {@link KiPiece} Die Liste der Moeglichkeiten, die gefiltert wird.
     * @param color @see {@link EGColors} Die Farbe, die als einziges uebergeben wird und zu der
     *        weitere Berechungen angestellt werden.
     * @return eine Liste an Moeglichkeiten mit denen ein bestimmtes Spielstueck zu einem sinnvollen
     *         Spielzug in der bestimmten noetigen Farbe fuehrt.
     */
    private LinkedList<KiPiece> removeUselessPossibleSetsByGivenColor(
            LinkedList<KiPiece> listKiPiece, EGColors color) {
        int listSize = listKiPiece.size();
        LinkedList<KiPiece> newList = new LinkedList<KiPiece>();

        // Needs a non-empty list sorted by this color in descending order, so the head holds the
        // maximum. Points 4,4,2 in that color keep the first two entries.
        KiPiece kiPiece = listKiPiece.get(0);
        int maxScore = kiPiece.getScore().getPointArray()[color.ordinal()];

        for (int i = 0; i < listSize; i++) {
            kiPiece = listKiPiece.get(i);
            if (kiPiece.getScore().getPointArray()[color.ordinal()] == maxScore) {
                newList.add(listKiPiece.get(i));
            }
        }
        return newList;
    }

    /**
     * Methode um eine KiPiece - Liste nach einer bestimmten, als ENUMS uebermittelten Farbe zu
     * sortieren.
     * 
     * @param color Die Farbe nachdem sortiert wird.
     * @param listKiPiece Die Liste auf der die Sortierung stattfinden soll.
     * @return Die sortierte Ki-Piece-Liste
     */
    private LinkedList<KiPiece> sortListByGivenColor(final EGColors color,
            LinkedList<KiPiece> listKiPiece) {

        // Anonyme Comparator-Klasse
        Comparator<KiPiece> bestPointsPerColor = new Comparator<KiPiece>() {
            @Override
            public int compare(KiPiece o1, KiPiece o2) {
                // Negating reverses KiPiece's ordering for the color, so the best move for that
                // color comes first.
                return -o1.compareTo(color, o2);
            }
        };

        // Sorts in place and returns the same list object, so callers passing possibleMoves
        // reorder that field.
        Collections.sort(listKiPiece, bestPointsPerColor);
        return listKiPiece;
    }

    /**
     * Methode die aus einer Liste an moeglichen Spielzuegen denjenigen mit den meisten Punkten in
     * irgendeiner Farbe sucht. Ist dieser Zug ein Doppelstein, der in einer Farbe zu viele Punkte
     * bringt, wird stattdessen der jeweils zweitbeste Zug gewaehlt.
     * 
     * @param listKiPiece Die Liste der moeglichen Spielzuege.
     * @return der ausgewaehlte Spielzug.
     */
    private KiPiece findMaxBesideEffectPoints(LinkedList<KiPiece> listKiPiece) {
        // Only a double stone that gives 5 or more points in one color, while its root color is
        // neither of the player's two weakest, is swapped for a runner-up.
        KiPiece kiPiece = searchForMaxPointMove(listKiPiece, false);
        if (isDoubleStone(kiPiece)) {
            if (isGivenStoneTooMuch(kiPiece, 5)) {
                kiPiece = searchForMaxPointMove(listKiPiece, true);
            }
        }
        return kiPiece;
    }

    /**
     * Methode die fuer jede Farbe die Liste nach dieser Farbe sortiert und den Zug mit den
     * insgesamt meisten Punkten in einer einzelnen Farbe ermittelt.
     * 
     * @param listKiPiece Die Liste der moeglichen Spielzuege; sie wird dabei umsortiert.
     * @param firstKiPieceDelete Ob statt des besten Zuges der jeweiligen Farbe der zweitbeste
     *        genommen wird.
     * @return der gefundene Zug oder ein leeres KiPiece, wenn kein Zug Punkte bringt.
     */
    private KiPiece searchForMaxPointMove(LinkedList<KiPiece> listKiPiece,
            boolean firstKiPieceDelete) {
        KiPiece kiPiece = new KiPiece();
        // Starting at 0 means only strictly positive points count; if no move scores, the empty
        // KiPiece created above is returned. Ties go to the earlier color.
        int score = 0;
        for (EGColors c : EGColors.values()) {
            // The list must not be empty, and with firstKiPieceDelete it needs at least two
            // entries for get(1). The list is left sorted by the last color checked.
            if (sortListByGivenColor(c, listKiPiece).getFirst().getScore().getPointArray()[c
                    .ordinal()] > score) {
                if (firstKiPieceDelete) {
                    kiPiece = sortListByGivenColor(c, listKiPiece).get(1);
                } else {
                    kiPiece = sortListByGivenColor(c, listKiPiece).getFirst();
                }
                // In second-best mode the bar is raised to the runner-up's points, while the test
                // above still compares against the head.
                score = kiPiece.getScore().getPointArray()[c.ordinal()];
            }
        }
        return kiPiece;
    }

    // **********************************************************************************************
    // ++++++++++++++++++++++++++++++++++++++++P R I V A T E METHODEN ++++++++++++++++++++++++++++++
    // **********************************************************************************************
    /**
     * Eine Methode die einen Stein erkennt, dessen beide Haelften die gleiche Farbe haben.
     * 
     * @param kiPiece Das Stein-Objekt, dass fuer die Odds-Berechnungen wichtig ist.
     * @return Boolean-Wert ob der Doppelstein erkannt wurde oder nicht
     */
    private boolean isDoubleStone(KiPiece kiPiece) {
        if (kiPiece.getRoot().getColor().ordinal() == kiPiece.getEnd().getColor().ordinal())
            return true;
        else
            return false;
    }

    /**
     * Eine Methode um festzustellen, ob der Zug Punkte in einer Farbe bringt, in der der eigene
     * Spieler bereits 18 Punkte hat.
     * 
     * @param kiPiece Das Stein-Objekt, dass fuer die Odds-Berechnungen wichtig ist.
     * @return Boolean-Wert ob der Zug Punkte in einer bereits vollen Farbe bringt.
     */
    private boolean isGivenStoneTooMuch(KiPiece kiPiece) {
        Score score = eG.getPlayer(ID).getScore();
        // Scans the first six entries of both point arrays; a color at exactly 18 counts as full.
        for (int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++) {
            if (score.getPointArray()[i] == EGConstants.MAX_POINTS_PER_COLOR && kiPiece.getScore().getPointArray()[i] > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Eine Methode um festzustellen, ob der Zug in einer Farbe mindestens die angegebenen Punkte
     * bringt, obwohl die Wurzelfarbe des Steins weder die niedrigste noch die zweitniedrigste
     * Farbe des eigenen Spielers ist.
     * 
     * @param kiPiece Das Stein-Objekt, dass fuer die Odds-Berechnungen wichtig ist.
     * @param points Die Punktgrenze je Farbe.
     * @return Boolean-Wert ob der Zug zu viele Punkte in einer unwichtigen Farbe bringt.
     */
    private boolean isGivenStoneTooMuch(KiPiece kiPiece, int points) {
        // The root-color condition does not depend on i, so the result is true when any color
        // reaches the limit and the root color is neither of the two weakest.
        for (int i = 0; i < EGConstants.NUMBER_OF_COLORS; i++) {
            if (kiPiece.getScore().getPointArray()[i] >= points
                    && kiPiece.getRoot().getColor() != getTheLastColor()
                    && kiPiece.getRoot().getColor() != getTheLastButOneColor()) {
                return true;
            }
        }
        return false;
    }

    // **********************************************************************************************
    // ++++++++++++++++++++++++++++++++++++++++M A I N METHODEN +++++++++++++++++++++++++++++++++++++
    // **********************************************************************************************
    /**
     * Methode die alle moeglichen Zuege aller Steine des Spielers sucht, diese filtert und daraus
     * einen Zug auswaehlt, der moeglichst viele Punkte in der gewuenschten Farbe bringt.
     * 
     * @param color Farbe, die wir anstreben.
     * @param firstMove Ob es sich um den ersten Zug des Spielers handelt.
     * @return der ausgewaehlte Zug oder null, wenn der Zug Punkte in einer bereits vollen Farbe
     *         bringen wuerde.
     */
    private Piece getWiseMoveFromGivenColor(EGColors color, boolean firstMove) {
        possibleMoves = new LinkedList<KiPiece>();
        for (int i = 0; i < eG.getPlayer(ID).getPieces().size(); i++) {
            LinkedList<KiPiece> listKiPiece = possibleMoves(eG.getPlayer(ID).getPieces().get(i));
            for (int j = 0; j < listKiPiece.size(); j++) {
                possibleMoves.add(listKiPiece.get(j));
            }
        }

        // A shallow copy: filtering changes only the copied list, and the KiPiece objects are
        // shared with possibleMoves.
        LinkedList<KiPiece> filteredPossibleMoves = (LinkedList<KiPiece>) possibleMoves.clone();

        KiPiece kiPiece = new KiPiece();

        if (firstMove) {
            filteredPossibleMoves = filterForFirstMove(filteredPossibleMoves);
            kiPiece = searchForMaxPointMove(filteredPossibleMoves, false);
        } else {
            // Zuege ohne Punkte entfernen; bleibt keiner uebrig, wird auf alle Zuege zurueckgegriffen
            filteredPossibleMoves = removeUselessPossibleSets(filteredPossibleMoves);
            if (filteredPossibleMoves.isEmpty()) {
                System.out.println("NO POSSIBLE MOVES");
                // The sort returns possibleMoves itself, so the appended duplicate head also goes
                // into the field. The duplicate gives at least two entries for a later get(1); an
                // empty move list would throw at get(0).
                filteredPossibleMoves = sortListByGivenColor(color, possibleMoves);
                filteredPossibleMoves.add(filteredPossibleMoves.get(0));
            }

            // Sortiere Liste nach gewuenschter Farbe
            filteredPossibleMoves = sortListByGivenColor(color, filteredPossibleMoves);

            // Filtere Liste so, dass sie nur Moeglichkeiten uebriglaesst, die maximale Punkte der
            // Wunschfarbe haben
            filteredPossibleMoves = removeUselessPossibleSetsByGivenColor(filteredPossibleMoves,
                    color);

            // Kein Doppelstein: Zug mit den meisten Punkten in irgendeiner Farbe suchen
            if (!isDoubleStone(filteredPossibleMoves.getFirst())) {
                kiPiece = findMaxBesideEffectPoints(filteredPossibleMoves);
            } else {
                kiPiece = filteredPossibleMoves.getFirst();
            }

            // Zug verwerfen, wenn er Punkte in einer bereits vollen Farbe bringt
            if (isGivenStoneTooMuch(kiPiece) && color != getTheLastButOneColor()) {
                return null;
            }
        }

        Piece piece = new Piece(kiPiece.getRoot(), kiPiece.getEnd());
        piece.setDirection(kiPiece.getDirection());
        return piece;
    }

    /**
     * Methode die alle Zuege durchgeht und prueft, ob sie als ersten Zug benutzt werden koennten.
     * 
     * @param moveList The moves that could be useful.
     * @return A List of the moves that are accepted as a legal start move.
     */
    private LinkedList<KiPiece> filterForFirstMove(LinkedList<KiPiece> moveList) {
        LinkedList<KiPiece> listKiPiece = new LinkedList<KiPiece>();

        for (int i = 0; i < moveList.size(); i++) {
            KiPiece kiPiece = moveList.get(i);
            // with the move's own direction, so the end field checked is the one the move covers
            Piece piece = new Piece(kiPiece.getRoot(), kiPiece.getEnd(), kiPiece.getDirection());
            BoardPosition rootPosition = kiPiece.getRoot().getBoardPosition();
            try {
                // Only the root position is checked for a legal start; a move that throws is
                // treated as not allowed.
                if (eG.isLegalStartMove(rootPosition, piece)) {
                    listKiPiece.add(kiPiece);
                }
            } catch (IllegalNeighbourException | IllegalPositionException e) {
                // ungueltige Startzuege werden uebersprungen
            }
        }

        return listKiPiece;
    }

    /**
     * Methode die den ersten Zug auswertet.
     * 
     * @return Der ausgewaehlte erste Zug.
     */
    public Piece getFirstMove() {
        Piece piece = getWiseMoveFromGivenColor(getTheLastColor(), true);
        if (piece != null) {
            return piece;
        }

        return getWiseMoveFromGivenColor(getTheLastButOneColor(), true);
    }

    /**
     * Methode die den naechsten Zug auswertet.
     * 
     * @return Der ausgewaehlte Zug oder null, wenn kein passender Zug gefunden wurde.
     */
    public Piece getNextMove() {
        // The lowest color is tried first; the second-lowest color is the fallback when that move
        // is rejected.
        Piece piece = getWiseMoveFromGivenColor(getTheLastColor(), false);
        if (piece != null) {
            return piece;
        }

        return getWiseMoveFromGivenColor(getTheLastButOneColor(), false);
    }
}
