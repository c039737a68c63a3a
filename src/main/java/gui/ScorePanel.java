package gui;

import components.EGConstants;
import components.Score;

import enums.EGColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * ScorePanel zeigt die Punkte eines Spielers: je Farbe die Punktzahl auf einem Feld dieser Farbe
 * und einen Balken von 0 bis 18.
 */
public class ScorePanel extends JPanel {
	private static final long serialVersionUID = -2745245000372620848L;

	private final Score score;
	private final JProgressBar[] bars = new JProgressBar[EGConstants.NUMBER_OF_COLORS];
	private final JLabel[] numbers = new JLabel[EGConstants.NUMBER_OF_COLORS];

	/**
	 * @param score
	 *            die darzustellenden Punkte
	 */
	public ScorePanel(Score score) {
		super(new GridLayout(EGConstants.NUMBER_OF_COLORS, 1, 0, 2));
		this.score = score;
		for (EGColors color : EGColors.values()) {
			// die Punktzahl steht auf einem Feld in der Farbe, daneben der Balken von 0 bis 18
			Color c = color.getColor();
			JLabel number = new JLabel("", SwingConstants.CENTER);
			number.setOpaque(true);
			number.setBackground(c);
			// helle Schrift auf dunklen Farben, dunkle auf hellen
			boolean dark = 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue() < 150;
			number.setForeground(dark ? Color.WHITE : Color.BLACK);
			number.setPreferredSize(new Dimension(24, 12));
			numbers[color.ordinal()] = number;
			JProgressBar bar = new JProgressBar(0, EGConstants.MAX_POINTS_PER_COLOR);
			bar.setForeground(c);
			bars[color.ordinal()] = bar;

			JPanel row = new JPanel(new BorderLayout(3, 0));
			row.add(number, BorderLayout.LINE_START);
			row.add(bar, BorderLayout.CENTER);
			add(row);
		}
		updateScore();
	}

	/**
	 * Uebernimmt die aktuellen Punkte in die Anzeige.
	 */
	public void updateScore() {
		int[] points = score.getPointArray();
		for (int i = 0; i < bars.length; i++) {
			bars[i].setValue(points[i]);
			numbers[i].setText(String.valueOf(points[i]));
		}
	}

	/**
	 * @param color
	 *            eine Spielfarbe
	 * @return die angezeigte Punktzahl dieser Farbe
	 */
	public String getShownPoints(EGColors color) {
		return numbers[color.ordinal()].getText();
	}
}
