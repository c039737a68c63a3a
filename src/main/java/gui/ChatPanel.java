package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * ChatPanel ist ein JPanel, welches unter anderem das Senden von
 * Chatnachrichten ermöglicht und die empfangenen Nachrichten anzeigt.
 * 
 *
 */
public class ChatPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = -3594048662277078127L;
	
	private JTextField tfInput;
	private JTextArea taOutput;
	private JScrollPane spOutput;

	/** Konstruktor
	 * Es wird nur ein JPanel erzeugt, dem ein Layout zugewiesen wird
	 * und die Komponenten des ChatPanels erzeugt.
	 */
	public ChatPanel() {
		this.setLayout(new BorderLayout());
		
		tfInput = new JTextField();
		tfInput.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.DARK_GRAY), "Chatnachricht senden"));
		tfInput.addActionListener(this);
		taOutput = new JTextArea();
		taOutput.setLineWrap(true);
		taOutput.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.DARK_GRAY), "CHAT"));
		// The text area sits in a scroll pane so a long history can scroll.
		spOutput = new JScrollPane(taOutput);
		
		add(tfInput,BorderLayout.PAGE_END);
		add(spOutput,BorderLayout.CENTER);
	}
	
	/**
	 * Zeigt die über das Netzwerk empfangene Chatnachricht in einem eigenem Feld an.
	 * @param message ChatNachricht zum Anzeigen
	 */
	public void displayChatMessage(String message) {
		// Every message, the first included, starts on a new line, so the area begins with an
		// empty line.
		taOutput.setText(taOutput.getText() + "\n" + message);
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Enter sends only while the field has focus. The old value 0 never equals the text, so
		// even empty input fires "chatmessage", and the field is cleared afterwards.
		if (ae.getSource() == tfInput && tfInput.hasFocus()) {
			firePropertyChange("chatmessage", 0, tfInput.getText());
			tfInput.setText("");
		}
	}

	public JTextArea getTaOutput() {
		return taOutput;
	}

	public JTextField getTfInput() {
		return tfInput;
	}
}
