package main;

import components.EGConstants;
import components.Field;
import components.Piece;
import components.Player;

import enums.EGColors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class Util {
	
	/**
	 * Hexagon sides in whole pixels: side 20 gives 20·√3/2 = 17.32, so 17 here and 10 in
	 * verticalCathetus.
	 */
	public static int horizontalCathetus(int sideLength) {
		return (int) Math.round(((sideLength * Math.sqrt(3)) / 2));
	}
	
	/**
	 * Math.round rounds halves up, so side 5 gives 3.
	 */
	public static int verticalCathetus(int sideLength) {
		return (int) Math.round((sideLength * 0.5));
	}
	
	/**
	 * Unboxes d, so null throws NullPointerException; the long from Math.round is cut to int, e.g.
	 * 2.5 gives 3 and -2.5 gives -2.
	 */
	public static int doubleToInt(Double d) {
		return (int) Math.round(d);
	}
	
	/**
	 * setzt das uebergebene Container mittig auf dem Bildschirm auf
	 * @param container
	 */
	public static void setComponentToCenter(Container container){
		// Uses the current size, so the container must be sized or packed first; a 0×0 container
		// ends up with its corner at screen center.
		Dimension framesize = container.getSize();
	    Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
	    container.setLocation(screensize.width/2 - framesize.width/2, screensize.height/2 - framesize.height/2);
	}
	
	/**
	 * fuegt eine Component zum uebergebenen Container hinzu.
	 * Sollen weitere Elemente zugefuegt werden, muss erneut der weightx und weighty-Wert neu festgelegt werden.
	 * @param cont
	 * @param gbl
	 * @param c
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param weightx
	 * @param weighty
	 */
	public static void addComponent(Container cont, 
            GridBagLayout gbl, 
            Component c, 
            int x, int y, 
            int width, int height, 
            double weightx, double weighty){
		
		// A fresh constraints object per call, so no setting carries over from an earlier
		// component; every component fills its cell in both directions.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbl.setConstraints(c, gbc);
		cont.add(c);
	}
	
	/**
	 * fuegt eine Component zum uebergebenen Container hinzu.
	 * die CMponent erhaelt die uebergebene Size als Minimume und Preffered Size.
	 * Sollen weitere Elemente zugefuegt werden, muss erneut der weightx und weighty-Wert neu festgelegt werden.
	 * @param cont
	 * @param gbl
	 * @param c
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param weightx
	 * @param weighty
	 * @param sizeX
	 * @param sizeY
	 */
	public static void addComponentSized(Container cont, 
            GridBagLayout gbl, 
            Component c, 
            int x, int y, 
            int width, int height, 
            double weightx, double weighty,
            int sizeX, int sizeY){
		
		// The maximum size is left as it was.
		c.setMinimumSize(new Dimension(sizeX, sizeY));
		c.setPreferredSize(new Dimension(sizeX, sizeY));
		addComponent(cont, gbl, c, x, y, width, height, weightx, weighty);
	}
	
	/**
	 * fuegt eine Component zum uebergebenen Container hinzu unter der Beachtung, dass die Width und Height so angepasst werden, dass die anderen Elemte nicht ueberdeckt werden.
	 * Sollen weitere Elemente zugefuegt werden, muss erneut der weightx und weighty-Wert neu festgelegt werden.
	 * @param cont
	 * @param gbl
	 * @param c
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param weightx
	 * @param weighty
	 * @param minimumSize
	 */
	public static void addComponentFittingToContainerSize(Container cont, 
            GridBagLayout gbl, 
            Component c, 
            int x, int y, 
            int width, int height, 
            double weightx, double weighty,
            Dimension minimumSize){
		
		// The minimum size is scaled by the weights, e.g. 400×300 with weights 0.5 and 1.0 gives
		// 200×300; weights above 1 enlarge it.
		Dimension newSize = new Dimension(doubleToInt(minimumSize.width * weightx), doubleToInt(minimumSize.height * weighty));
		c.setMinimumSize(newSize);
		c.setPreferredSize(newSize);
		addComponent(cont, gbl, c, x, y, width, height, weightx, weighty);
	}

	/**
	 * Gibt ein zweidimensionales Array zeilenweise auf der Konsole aus
	 * @param eDA
	 */
	public static <E> void printDualArray(E [][] eDA){
		for (E[] eA : eDA){
			for (E e : eA)
				System.out.print(e + " ");
			System.out.println();
		}
	}
	
	/**
	 * Gibt ein Array elementweise auf der Konsole aus
	 * @param eA
	 */
	public static <E> void printArray(E [] eA){
		for (int i=0;i<eA.length;i++)
			System.out.println(eA[i]);
	}
	
	/**
	 * Rueckgabe eines Sockets zum localHost auf Port 1120
	 * @return Socket, oder null bei Fehler
	 */
	public static Socket createLocalSocket() {
		// Returns null when the connection fails; only an unknown local host shows a dialog, other
		// I/O errors are just printed.
		Socket socket = null;
		
		try {
			socket = new Socket(InetAddress.getLocalHost(), EGConstants.LOCAL_PORT);
		} catch (UnknownHostException e) {
			JOptionPane.showMessageDialog(null, "Verbindungsfehler.", "Error - Verbindung unterbrochen.", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return socket;
	}
	
	/**
	 * Schickt Objekte in einen ObjectOutputStream
	 * @param out
	 * @param objects
	 */
	public static void writeObjects(ObjectOutputStream out, Object...objects){
		try {
			// reset makes the stream write every object anew instead of a back-reference to one
			// sent earlier, so changed objects arrive with their current state.
			out.reset();
			// Jedes Element im Objects-Array wird in out geschrieben.
			for (Object object : objects)
				out.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Generierung einer ArrayList mit pseudo-zufaellig generierten Pieces
	 * @return pieceList - ArrayList<Piece>
	 */
	public static ArrayList<Piece> getRandomPieceList() {
		// Six pieces, the hand size.
		ArrayList<Piece> output = new ArrayList<Piece>();
		
		for (int i = 0; i < EGConstants.NUMBER_OF_PIECES; i++) {
			output.add(Piece.getRandomPiece());
		}	
		return output;
	}

	/**
	 * Generierung einer ArrayList mit 6 Pieces, deren beide Felder die uebergebene Farbe haben
	 * @param color
	 * @return pieceList - ArrayList<Piece>
	 */
	public static ArrayList<Piece> getMonoColorPieceList(EGColors color) {
		ArrayList<Piece> output = new ArrayList<Piece>();
		
		for (int i = 0; i < EGConstants.NUMBER_OF_PIECES; i++) {
			output.add(new Piece(new Field(color), new Field(color)));
		}	
		return output;
	}
	
	
	
	/**
	 * Liste ausgeben
	 * @param list
	 */
	public static <E> void printList(List<E> list) {		
		for (E element : list) {
            System.out.println(element);
        }
	}
	
	/**
	 * Sucht unter allen Spielern denjenigen mit dem uebergebenen Namen und gibt diesen zurueck
	 * @param eG a EinfachGenial
	 * @param playerName String des Players
	 * @return der gesuchte Player oder null, wenn kein Player mit diesem Namen eingetragen ist
	 */
	public static Player playerMatchesName(EinfachGenial eG, String playerName) {		
		// The first player with exactly that name is returned.
		for (Player player : eG.getPlayers())
			if (player.getName().equals(playerName))
				return player;
		
		return null;
	}
	
}
