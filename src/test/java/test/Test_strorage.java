/*
 * Runs by hand through main rather than as a JUnit test: it builds a default PieceStorage, writes
 * its toString text to a file and prints Done.
 */
package test;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import network.PieceStorage;

public class Test_strorage {

	public static void main(String[] args) {
		PieceStorage pS = new PieceStorage();

		writeInFile(pS.toString(), "Storage"); 
    	System.out.println("Done");
	}
	  private static void writeInFile(String content, String text){
	    	try{		

	            // The name joins the C drive root, output, the text argument and .txt, so
	            // "Storage" gives outputStorage.txt; FileWriter replaces any existing file, and a
	            // run of equals signs follows the content directly.
	            String dateiname = "c:\\output"+text+".txt";
	            File ausgabedatei = new File(dateiname);					   // Neuer Dateizugriff	

	            FileWriter fw = new FileWriter(ausgabedatei);							   // FileWriter-Objekt erzeugen
	            BufferedWriter bw = new BufferedWriter(fw);							   // BufferedWriter-Objekt erzeugen
	            bw.write(content);   // Schreibe Inhalt in Datei
	            bw.write("=============================================================");
	            bw.close();											   // Datei schließen
	    	}
	    	catch(IOException e){}
	    	}
}
