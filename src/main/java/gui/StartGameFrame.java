/*
 * Builds the start window where a game is set up and launched, either as a local game with up to
 * four seats or as a network game with one player. The constructor creates every control with
 * preset names and player types, lays them out and registers this frame as the listener. From then
 * on, actionPerformed and stateChanged drive everything. The field numberOfLocalPlayers is kept in
 * step with the player-count box and decides how many seats are read when the button is pressed.
 * Pressing it builds a game with a logical and a graphical board of the chosen size, fills a local
 * or network server with players, and disposes this frame once the next step has begun.
 */
package gui;

import components.Board;
import components.EGConstants;
import components.HumanPlayer;

import enums.PlayerType;

import exceptions.BoardSizeTooSmallException;

import pelleza.GBoard;
import pelleza.KiPlayer_G;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ki.KiPlayer;
import ki.KiPlayer_J;

import main.EinfachGenial;
import main.Util;

import network.EGProtocol;
import network.LocalServer;
import network.NetworkServer;

public class StartGameFrame extends JFrame implements ActionListener,
        ChangeListener {
    private static final long serialVersionUID = 4009371306958498801L;

    // Attributes
    public final Dimension FRAMESIZE = new Dimension(600, 400);

    // GUI Components
    private JButton btStart;
    private JLabel lbHeadline, lbNetworkGame, lbLocalGame, lbImage, lbBoardSize,
            lbKISpeed;
    /**
     * Both arrays hold MAX_PLAYERS elements, one per seat, and seat i always uses element i of
     * each array.
     */
    private JTextField tfNetworkPlayerName, tfLocalPlayerName[];
    private JTabbedPane tpGameType;
    /**
     * The items are PlayerType values, so actionPerformed can cast getSelectedItem() straight back
     * to PlayerType.
     */
    private JComboBox cbNetworkPlayerType, cbLocalNumberOfPlayers,
            cbLocalPlayerType[];
    private JPanel pnLocalGame, pnNetworkGame, pnLocalPlayers;
    private JSpinner srBoardSize;
    private JSlider slKISpeed;
    private GridBagLayout gbl = new GridBagLayout();
    /**
     * Number of seats read when a local game starts, ranging from 1 to 4. Only events from the
     * player-count box update it, so the constructor must set its first value by hand.
     */
    private int numberOfLocalPlayers;

    // GUI Methods
    public StartGameFrame() {

        // set Layout
        this.setLayout(gbl);
        // Closing the window ends the program. The dispose() calls after a successful start only
        // remove this frame.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // create GUI objects
        lbHeadline = new JLabel("Einfach Genial by group3");
        lbHeadline.setHorizontalAlignment(SwingConstants.CENTER);
        lbHeadline.setFont(new Font("Impact", Font.PLAIN, 24));

        lbNetworkGame = new JLabel("Netzwerk Spiel");
        lbNetworkGame.setHorizontalAlignment(SwingConstants.CENTER);
        lbNetworkGame.setFont(new Font("Impact", Font.PLAIN, 14));

        lbLocalGame = new JLabel("Lokales Spiel");
        lbLocalGame.setHorizontalAlignment(SwingConstants.CENTER);
        lbLocalGame.setFont(new Font("Impact", Font.PLAIN, 14));

        lbImage = new JLabel();
        lbImage.setBackground(Color.red);
        // The image is looked up on the classpath under /img. If it is missing, getResource
        // returns null and building the icon fails, so the frame cannot be constructed.
        lbImage.setIcon(new ImageIcon(
                getClass().getResource("/img/EinfachGenial.jpg")));

        btStart = new JButton("Start Game");
        // The start button and the player-count box are the only registered action sources, so
        // actionPerformed treats every event that is not a count change as a start request.
        btStart.addActionListener(this);

        cbNetworkPlayerType = new JComboBox(new PlayerType[] {
                PlayerType.HUMAN, PlayerType.KI, PlayerType.KI_J,
                PlayerType.KI_G });

        cbLocalPlayerType = new JComboBox[EGConstants.MAX_PLAYERS];
        for (int i = 0; i < cbLocalPlayerType.length; i++) {
            cbLocalPlayerType[i] = new JComboBox(new PlayerType[] {
                    PlayerType.HUMAN, PlayerType.KI, PlayerType.KI_J,
                    PlayerType.KI_G });
        }

        tfNetworkPlayerName = new JTextField();

        tfLocalPlayerName = new JTextField[EGConstants.MAX_PLAYERS];
        for (int i = 0; i < tfLocalPlayerName.length; i++) {
            tfLocalPlayerName[i] = new JTextField();
        }

        // Entry k means k + 1 players, which actionPerformed relies on when it adds one to the
        // selected index.
        cbLocalNumberOfPlayers = new JComboBox(new String[] { "1 Spieler",
                "2 Spieler", "3 Spieler", "4 Spieler" });
        cbLocalNumberOfPlayers.setSelectedIndex(1);
        // Added after setSelectedIndex so the initial selection fires no event; the resulting
        // state is set by hand below.
        cbLocalNumberOfPlayers.addActionListener(this);

        tfNetworkPlayerName.setText("TestSpieler");
        // The presets address elements 0 to 3, so construction needs MAX_PLAYERS to be at least 4.
        tfLocalPlayerName[0].setText("Dau");
        tfLocalPlayerName[1].setText("Konrad");
        tfLocalPlayerName[2].setText("KI_Lukas");
        tfLocalPlayerName[3].setText("MaxPaul");

        cbLocalPlayerType[0].setSelectedIndex(0);
        // Indices refer to the PlayerType order in the arrays above, so index 3 is KI_G;
        // reordering those arrays changes these defaults.
        cbLocalPlayerType[1].setSelectedIndex(3);
        cbLocalPlayerType[2].setSelectedIndex(2);
        cbLocalPlayerType[3].setSelectedIndex(1);

        // Must match the default selection made above; that selection happened before the
        // listener was attached, so no event set this value.
        numberOfLocalPlayers = 2;

        // Seats 3 and 4 start with their type boxes disabled, to match the preset count of two
        // players.
        cbLocalPlayerType[2].setEnabled(false);
        cbLocalPlayerType[3].setEnabled(false);

        tpGameType = new JTabbedPane();
        // Adding the first tab below selects it and notifies stateChanged, so btStart must already
        // exist at that point, which it does.
        tpGameType.addChangeListener(this);

        // set up network panel
        pnNetworkGame = new JPanel(new GridLayout(8, 1));
        pnNetworkGame.add(lbNetworkGame);
        pnNetworkGame.add(tfNetworkPlayerName);
        pnNetworkGame.add(cbNetworkPlayerType);
        for (int i = 0; i < 5; i++) {
            pnNetworkGame.add(new JPanel());
        }

        // set up spinner placement at the left side
        final SpinnerNumberModel numberModel = new SpinnerNumberModel(EGConstants.MINIMAL_BOARD_SIZE,
                EGConstants.MINIMAL_BOARD_SIZE, 25, 1);
        srBoardSize = new JSpinner(numberModel);
        lbBoardSize = new JLabel("Spielbrettgröße");
        lbBoardSize.setHorizontalAlignment(SwingConstants.CENTER);
        lbBoardSize.setFont(new Font("Impact", Font.PLAIN, 16));
        JPanel pnBoardSize = new JPanel(new BorderLayout());
        pnBoardSize.setBorder(BorderFactory
                .createLineBorder(Color.LIGHT_GRAY));
        pnBoardSize.add(lbBoardSize, BorderLayout.CENTER);
        pnBoardSize.add(srBoardSize, BorderLayout.LINE_END);

        // set up KI Speed Slider
        slKISpeed = new JSlider(0, 2500, 0);
        lbKISpeed = new JLabel("KI-Geschwindigkeit(ms) einstellen: ");
        lbKISpeed.setHorizontalAlignment(SwingConstants.CENTER);
        lbKISpeed.setFont(new Font("Impact", Font.PLAIN, 16));
        JPanel pnKISpeed = new JPanel(new BorderLayout());
        pnKISpeed.add(slKISpeed, BorderLayout.CENTER);
        pnKISpeed.add(lbKISpeed, BorderLayout.PAGE_START);

        JPanel[] pnPlayer = new JPanel[EGConstants.MAX_PLAYERS];

        // Each seat panel stacks its type box above its name field, under a border titled with the
        // seat number counted from 1.
        for (int i = 0; i < pnPlayer.length; i++) {
            pnPlayer[i] = new JPanel();
            pnPlayer[i].setLayout(new GridLayout(2, 1));
            pnPlayer[i].add(cbLocalPlayerType[i]);
            pnPlayer[i].add(tfLocalPlayerName[i]);
            pnPlayer[i].setBorder(BorderFactory.createTitledBorder(BorderFactory
                    .createLineBorder(Color.LIGHT_GRAY), "Spieler " + (i + 1)));
        }

        Util.addComponentFittingToContainerSize(this, gbl, lbHeadline, 1, 1, 2,
                1, 1d, .1, FRAMESIZE);
        Util.addComponentFittingToContainerSize(this, gbl, lbImage, 1, 2, 1, 1,
                .4, .7, FRAMESIZE);

        // add settings on left side
        Util.addComponentFittingToContainerSize(this, gbl, pnKISpeed, 1, 3, 1,
                1, .4, .1, FRAMESIZE);
        Util.addComponentFittingToContainerSize(this, gbl, pnBoardSize, 1, 4, 1,
                1, .4, .1, FRAMESIZE);

        Util.addComponentFittingToContainerSize(this, gbl, tpGameType, 2, 2, 1,
                2, .6, .8, FRAMESIZE);
        Util.addComponentFittingToContainerSize(this, gbl, btStart, 2, 4, 1, 1,
                .6, .1, FRAMESIZE);

        // One grid row per seat, so four seats share the height equally.
        pnLocalPlayers = new JPanel(new GridLayout(EGConstants.MAX_PLAYERS, 1));
        for (JPanel panel : pnPlayer) {
            pnLocalPlayers.add(panel);
        }

        pnLocalGame = new JPanel(new BorderLayout());
        pnLocalGame.add(pnLocalPlayers, BorderLayout.CENTER);
        pnLocalGame.add(lbLocalGame, BorderLayout.PAGE_START);
        pnLocalGame.add(cbLocalNumberOfPlayers, BorderLayout.PAGE_END);

        tpGameType.addTab("Lokales Spiel", pnLocalGame);
        tpGameType.addTab("Netzwerk Spiel", pnNetworkGame);

        // Frame aktualisieren
        pack();
    }

    /**
     * Handles both action sources. A change in the player count only updates state and returns,
     * while the start button builds a game for whichever tab is currently selected.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == cbLocalNumberOfPlayers) {
            // For example, choosing "3 Spieler" gives index 2 and so 3 players. Boxes 0 to 2 are
            // then enabled and box 3 disabled.
            numberOfLocalPlayers = cbLocalNumberOfPlayers.getSelectedIndex() + 1;

            for (int i = 0; i < EGConstants.MAX_PLAYERS; i++) {
                // Comboboxes enablen oder disablen
                if (i < numberOfLocalPlayers) {
                    cbLocalPlayerType[i].setEnabled(true);
                } else {
                    cbLocalPlayerType[i].setEnabled(false);
                }
            }

            // Returning here keeps a change in the player count from also starting a game.
            return;
        }

        // Tab 0 is the local game and tab 1 the network game, following the addTab order in the
        // constructor.
        if (tpGameType.getSelectedIndex() == 0) {
            try {

                // A new game object is built on each click, so nothing carries over from an
                // earlier attempt that failed.
                EinfachGenial eg = new EinfachGenial();

                // Spielbrett des Spiels mit Spielbrettgröße einstellen
                eg.setBoard(new Board((Integer) srBoardSize.getValue()));
                // Grafisches Spielbrett setzen
                eg.setGboard(new GBoard((Integer) srBoardSize.getValue()));

                // The server is created from the finished game before any player joins, and every
                // player is built with this same server.
                LocalServer ls = new LocalServer(eg);
                // Only the first numberOfLocalPlayers seats are read, so values left in disabled
                // seats are ignored. The loop index becomes the player number; the seat labelled
                // "Spieler 2" joins as number 1.
                for (int i = 0; i < numberOfLocalPlayers; i++) {
                    String playerName = tfLocalPlayerName[i].getText();
                    // If the selected type has no case here, no player is added for that seat.
                    switch ((PlayerType) cbLocalPlayerType[i]
                            .getSelectedItem()) {
                    case HUMAN:
                        ls.addPlayerToGame(new HumanPlayer(i, ls, playerName));
                        break;
                    case KI:
                        KiPlayer kiPlayer = new KiPlayer(i, ls, playerName);
                        // The slider value is read when the button is pressed, so changing the
                        // slider after the start has no effect on this player.
                        kiPlayer.setKiSpeed(slKISpeed.getValue());
                        ls.addPlayerToGame(kiPlayer);
                        break;
                    case KI_J:
                        KiPlayer_J kiPlayer_j = new KiPlayer_J(i, ls,
                                playerName);
                        kiPlayer_j.setKiSpeed(slKISpeed.getValue());
                        ls.addPlayerToGame(kiPlayer_j);
                        break;
                    case KI_G:
                        KiPlayer_G kiPlayer_g = new KiPlayer_G(i, ls,
                                playerName);
                        kiPlayer_g.setKiSpeed(slKISpeed.getValue());
                        ls.addPlayerToGame(kiPlayer_g);
                        break;
                    }
                }

                // The game starts only after every seat has joined, and the frame is disposed only
                // after startGame returns.
                ls.startGame(0);
                this.dispose();

            } catch (BoardSizeTooSmallException ex) {
                // If this fails, nothing has been started and the frame stays open, so the user
                // can change the size and try again.
                ex.printStackTrace();
            }
        } else if (tpGameType.getSelectedIndex() == 1) {
            try {

                EinfachGenial eg = new EinfachGenial();

                // Spielbrett des Spiels mit Spielbrettgröße einstellen
                eg.setBoard(new Board((Integer) srBoardSize.getValue()));
                // Grafisches Spielbrett setzen
                eg.setGboard(new GBoard((Integer) srBoardSize.getValue()));

                // Set up the same way as the local case. Here, though, the login message goes out
                // before the player object is added.
                NetworkServer ns = new NetworkServer(eg);

                String playerName = tfNetworkPlayerName.getText();
                // The login uses the same name text that is given to the player object below.
                ns.sendMessage(EGProtocol.createLoginMessage(playerName));
                switch ((PlayerType) cbNetworkPlayerType.getSelectedItem()) {
                case HUMAN:
                    // The single network player always takes number 0, whichever type is chosen.
                    ns.addPlayerToGame(new HumanPlayer(0, ns, playerName));
                    break;
                case KI:
                    ns.addPlayerToGame(new KiPlayer(0, ns, playerName));
                    break;
                case KI_J:
                    ns.addPlayerToGame(new KiPlayer_J(0, ns, playerName));
                    break;
                case KI_G:
                    ns.addPlayerToGame(new KiPlayer_G(0, ns, playerName));
                    break;
                }

                // The lobby receives the server, and this frame is closed only after the lobby has
                // been shown.
                LobbyFrame lf = new LobbyFrame(ns);
                lf.setVisible(true);
                this.dispose();

            } catch (BoardSizeTooSmallException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                // no game server reached: the frame stays open for another try
                ex.printStackTrace();
            }
        }
    }

    // Reaktion auf Tab change
    public void stateChanged(ChangeEvent ce) {
        // Tab 1, the network game, labels the button "Enter Lobby", and any other index, including
        // 0, labels it "Start Game". This is only the caption: actionPerformed reads the tab index
        // itself.
        if (tpGameType.getSelectedIndex() == 1) {
            btStart.setText("Enter Lobby");
        } else {
            btStart.setText("Start Game");
        }
    }
}
