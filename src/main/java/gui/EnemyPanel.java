package gui;

import components.Player;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * EnemyPanel repräsentiert ein JPanel, welches seinen Besitzer Spielernamen und
 * Scorewert darstellt
 * 
 */
public class EnemyPanel extends JPanel {

	private static final long serialVersionUID = 7578860781666099997L;
	
	Player player;
	JLabel lbName;
	ScorePanel pnScore;

	/**
	 * Erzeuge ein neues EnemyPanel für den es beauftragten Spieler
	 * @param player
	 */
	public EnemyPanel(Player player) {
		// player must not be null. The name is read once here, and the frame replaces enemy panels
		// on each update instead of refreshing them.
		this.setLayout(new BorderLayout());
		this.player = player;
		lbName = new JLabel(this.player.getName());
		pnScore = new ScorePanel(this.player.getScore());

		add(lbName, BorderLayout.PAGE_START);
		add(pnScore, BorderLayout.CENTER);
	}
} // End of EnemyPanel
