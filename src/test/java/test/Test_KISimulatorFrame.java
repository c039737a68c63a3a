/*
 * Drives the simulator window: every lookup, click and read of a Swing component runs on the event
 * thread through invokeAndWait, while the test thread only sleeps and polls. After a second start
 * press and a changed player choice, it waits until the button is enabled again with at least
 * three results listed, pauses, and then requires exactly three.
 */
package test;

import benchmark.KISimulatorFrame;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

/**
 * "Start Test" spielt die Reihe und listet jedes Ergebnis, auch wenn waehrenddessen noch
 * einmal Start gedrueckt oder die Spielerzahl erhoeht wird.
 */
public class Test_KISimulatorFrame {

	private KISimulatorFrame frame;
	private JButton start;
	private JTextArea console;

	@Test(timeout = 120000)
	public void seriesIsListedWhileTheUserGoesOn() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new KISimulatorFrame();
			for (JButton button : GuiSearch.find(frame.getContentPane(), JButton.class)) {
				if ("Start Test".equals(button.getText())) {
					start = button;
				}
			}
			console = GuiSearch.find(frame.getContentPane(), JTextArea.class).get(0);
			GuiSearch.find(frame.getContentPane(), JSpinner.class).get(0).setValue(3);
			JComboBox<?> players = null;
			for (JComboBox<?> combo : GuiSearch.find(frame.getContentPane(), JComboBox.class)) {
				if ("1 Thread".equals(combo.getItemAt(0))) {
					combo.setSelectedIndex(0);
				} else if ("1 Spieler".equals(combo.getItemAt(0))) {
					players = combo;
				}
			}
			start.doClick();
			start.doClick();
			players.setSelectedIndex(3);
		});
		final boolean[] done = new boolean[1];
		while (!done[0]) {
			Thread.sleep(200);
			// The one-element array lets the event-thread lambda hand its answer back, since a
			// local captured by a lambda must be effectively final.
			SwingUtilities.invokeAndWait(() -> done[0] = start.isEnabled() && results() >= 3);
		}
		// eine zweite Reihe kaeme noch dazu
		Thread.sleep(3000);
		final int[] results = new int[1];
		SwingUtilities.invokeAndWait(() -> results[0] = results());
		Assert.assertEquals(3, results[0]);
		frame.dispose();
	}

	private int results() {
		// With limit -1 trailing empty pieces are kept, so pieces minus one counts the
		// occurrences: "x Win y Win" splits into three pieces, giving 2.
		return console.getText().split("Win", -1).length - 1;
	}
}
