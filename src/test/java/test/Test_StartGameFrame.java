package test;

import gui.StartGameFrame;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.Assert;
import org.junit.Test;

/**
 * Das Startfenster zeigt sein Bild und die beiden Reiter.
 */
public class Test_StartGameFrame {

	@Test
	public void showsPictureAndTabs() {
		StartGameFrame sgf = new StartGameFrame();
		Icon picture = null;
		for (JLabel label : GuiSearch.find(sgf.getContentPane(), JLabel.class)) {
			if (label.getIcon() != null) {
				picture = label.getIcon();
			}
		}
		// das Bild /img/EinfachGenial.jpg wurde vom Klassenpfad geladen
		Assert.assertTrue(picture.getIconWidth() > 0);
		JTabbedPane tabs = GuiSearch.find(sgf.getContentPane(), JTabbedPane.class).get(0);
		Assert.assertEquals("Lokales Spiel", tabs.getTitleAt(0));
		Assert.assertEquals("Netzwerk Spiel", tabs.getTitleAt(1));
		sgf.dispose();
	}
}
