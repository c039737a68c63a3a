package gui;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import main.Util;

import network.NetworkServer;

/**
 * Dialog zum Warten auf andere Spieler
 * 
 *
 */
public class CreateGameDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = -4562581548754669759L;
	
	private NetworkServer ns;
	private JLabel lbHeadline;
	private JLabel lbMessage;
	private JButton btAbord;
	private Timer timer;

	/**
	 * Erzeugt den Dialog zum Warten auf andere Spieler.
	 * Der Dialog fragt alle 500 ms den Server ab und schließt sich, sobald
	 * das Spiel gestartet oder die Verbindung beendet ist.
	 * 
	 * @param networkserver {@link NetworkServer} Referenz auf Spielserver zum Abfragen des Status
	 * @param numberOfPlayers Anzahl der noetigen Spieler fuer das Spiel
	 * @param gameId ID des Spieles
	 */
	public CreateGameDialog(final NetworkServer networkserver, int numberOfPlayers, String gameId) {
		// The dialog is modal without an owner. Showing it blocks the caller until the timer task
		// or the button disposes it.
		super((Frame)null, "EG - " + gameId, true);
		
		this.setLayout(new GridLayout(3, 1));
		
		this.ns = networkserver;
		// Closing the window does nothing; only the button or a started game ends the wait.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		btAbord = new JButton("Serververbindung trennen");
		btAbord.addActionListener(this);
		
		lbHeadline = new JLabel("Game  > " + gameId + " <  created.");
		lbHeadline.setHorizontalAlignment(JLabel.CENTER);
		lbHeadline.setFont(new Font("Impact", Font.PLAIN, 24));
		
		lbMessage = new JLabel();
		lbMessage.setHorizontalAlignment(JLabel.CENTER);
		final String message = "waiting for " + (numberOfPlayers - 1) 
				+ " other players to join";
		
		TimerTask tt = new TimerTask() {
			int n = 0;
			@Override
			public void run() {
				// The label and the dialog are changed on the Swing event thread, not on the Timer
				// thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						StringBuilder points = new StringBuilder();
						for (int i = 0; i < n; i++) {
							points.append('.');
						}
						lbMessage.setText(
								String.format("%36s%-5s", message, points.toString()));
						n = (n + 1)%4;
				
						// A fast game may already be over, its window stays; a refused CREATE closes the
						// connection.
						if (ns.isGameStarted() || ns.getEGFrame() != null || !ns.isConnected()) {
							timer.cancel();
							setVisible(false);
							dispose();
						}
					}
				});
			}
		};
		
		timer = new Timer();
		// The first run happens at once, then every 500 ms.
		timer.schedule(tt, 0, 500);
		
		this.add(lbHeadline);
		this.add(lbMessage);
		this.add(btAbord);
		this.pack();
		Util.setComponentToCenter(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The timer is cancelled first so polling stops before the connection ends.
		timer.cancel();
		ns.endConnection();
		dispose();
	}
}
