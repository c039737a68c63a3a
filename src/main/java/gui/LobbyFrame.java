package gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import main.Util;

import network.NetworkServer;

/**
 * Lobby des Netzwerkspiels: listet die offenen Spiele des Servers, erstellt ein neues Spiel oder
 * tritt dem ausgewaehlten bei. Sobald das Spiel gestartet ist, schliesst sich die Lobby; das
 * Spielfenster oeffnet NetworkServer.startGame.
 */
public class LobbyFrame extends JFrame implements ActionListener {
	private static final long serialVersionUID = 2817765384926473011L;

	public final Dimension FRAMESIZE = new Dimension(500, 350);

	private NetworkServer ns;
	private JLabel lbHeadline, lbStatus;
	private JList<String> lsGames;
	private JTextField tfGameName;
	private JComboBox<String> cbNumberOfPlayers;
	private JButton btRefresh, btJoin, btCreate;
	private Timer timer;
	private GridBagLayout gbl = new GridBagLayout();

	/**
	 * Erzeugt die Lobby und holt die Liste der offenen Spiele.
	 * 
	 * @param networkServer {@link NetworkServer} mit bereits angemeldetem Spieler
	 */
	public LobbyFrame(NetworkServer networkServer) {
		super("Lobby");
		this.ns = networkServer;
		this.setLayout(gbl);
		// Schliessen der Lobby beendet das Programm und damit die Serververbindung.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		lbHeadline = new JLabel("Offene Spiele");
		lbHeadline.setHorizontalAlignment(SwingConstants.CENTER);
		lbHeadline.setFont(new Font("Impact", Font.PLAIN, 24));
		lbStatus = new JLabel(" ");

		lsGames = new JList<String>();
		lsGames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tfGameName = new JTextField("Spiel1");
		cbNumberOfPlayers = new JComboBox<String>(new String[] { "1 Spieler", "2 Spieler",
				"3 Spieler", "4 Spieler" });
		cbNumberOfPlayers.setSelectedIndex(1);

		btRefresh = new JButton("Aktualisieren");
		btJoin = new JButton("Spiel beitreten");
		btCreate = new JButton("Spiel erstellen");
		for (JButton button : new JButton[] { btRefresh, btJoin, btCreate }) {
			button.addActionListener(this);
		}

		JPanel pnListButtons = new JPanel(new GridLayout(2, 1));
		pnListButtons.add(btRefresh);
		pnListButtons.add(btJoin);

		Util.addComponentFittingToContainerSize(this, gbl, lbHeadline, 1, 1, 3, 1, 1d, .15, FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, new JScrollPane(lsGames), 1, 2, 2, 1, .7, .55, FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, pnListButtons, 3, 2, 1, 1, .3, .55, FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, tfGameName, 1, 3, 1, 1, .4, .15, FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, cbNumberOfPlayers, 2, 3, 1, 1, .3, .15, FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, btCreate, 3, 3, 1, 1, .3, .15, FRAMESIZE);
		Util.addComponentFittingToContainerSize(this, gbl, lbStatus, 1, 4, 3, 1, 1d, .15, FRAMESIZE);

		pack();
		Util.setComponentToCenter(this);

		refreshGames();
		// prueft alle 500 ms, ob das Spiel begonnen hat oder die Verbindung beendet wurde
		timer = new Timer(500, this);
		timer.start();
	}

	private void refreshGames() {
		lsGames.setListData(ns.listGames().toArray(new String[0]));
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == timer) {
			// Ein schnelles Spiel kann schon wieder vorbei sein, das Spielfenster bleibt aber.
			if (ns.isGameStarted() || ns.getEGFrame() != null) {
				timer.stop();
				dispose();
			} else if (!ns.isConnected()) {
				// z.B. Beitritt abgelehnt: der Server hat die Verbindung getrennt
				timer.stop();
				JOptionPane.showMessageDialog(this, "Die Verbindung zum Server wurde beendet.",
						"Lobby", JOptionPane.ERROR_MESSAGE);
				dispose();
				new StartGameFrame().setVisible(true);
			}
		} else if (ae.getSource() == btRefresh) {
			refreshGames();
		} else if (ae.getSource() == btJoin) {
			String gameName = lsGames.getSelectedValue();
			if (gameName != null) {
				ns.joinGame(gameName);
				btJoin.setEnabled(false);
				btCreate.setEnabled(false);
				lbStatus.setText("Spiel " + gameName + " beigetreten, warte auf Spielbeginn ...");
			}
		} else if (ae.getSource() == btCreate) {
			// Die Auswahl beginnt bei "1 Spieler", die Anzahl ist also Index + 1.
			int numberOfPlayers = cbNumberOfPlayers.getSelectedIndex() + 1;
			String gameName = tfGameName.getText();
			ns.createNewGame(numberOfPlayers, gameName);
			// Der Dialog ist modal und wartet, bis das Spiel gestartet ist.
			new CreateGameDialog(ns, numberOfPlayers, gameName).setVisible(true);
		}
	}
}
