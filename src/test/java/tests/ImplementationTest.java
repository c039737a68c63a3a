package tests;

import enums.EGColors;

import pelleza.GBoard;
import pelleza.GScore;
import pelleza.ServerCoordinate;
import pelleza.Tile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import org.junit.Assert;
import org.junit.Test;

/** Tests the created implementation against different test cases.
 * The input and output files lie in the test classpath (src/test/resources/tests);
 *  the test writes its own output next to them (under target/ in a Maven build).
 */
public class ImplementationTest {
	private Scanner scanner;
	private int boardSize;
	private GBoard gboard;
	private GScore gscore;
	private FileWriter writer;
	private StringBuffer sb;
	private String path;
	
	@Test
	public void fileTest() throws Exception{
		path = new File(getClass().getResource("input1.txt").toURI()).getParent() + File.separator;
		for(int fileNumber = 1; fileNumber < 5; fileNumber++){
			try {
				//read targetOutput
				sb = new StringBuffer();
				//read output files to check your implementation against.
				scanner = new Scanner(new FileReader(path + "output" + fileNumber + ".txt"));
				// hasNext stops at trailing blank lines, and each kept line gets "\n" so it
				// matches the built output.
				while(scanner.hasNext()){
					sb.append(scanner.nextLine() + "\n");
				}
				String targetOutput = sb.toString();
				System.out.println("TargetOutput for input" + fileNumber +".txt :");
				System.out.println(targetOutput);
				scanner.close();


				//test given input against your implementation
				sb = new StringBuffer();
				//read your input files 
				scanner = new Scanner(new FileReader(path + "input"+ fileNumber +".txt"));
				// Input holds the board size, the move count, then six integers per move.
				boardSize = scanner.nextInt();
				gboard = new GBoard(boardSize);
				gscore = new GScore();
				int numberOfMoves = scanner.nextInt();
				for(int i = 0; i < numberOfMoves; i++){
					GScore currentScore = readMoveAndReturnScore();
					// A null score gives a line of just "0"; otherwise "1" and six score values.
					if(currentScore != null){
						// Column 0 is read before this move's score is added and columns 1 to 5
						// after, so moving addScore changes every expected line.
						sb.append("1 "+gscore.getScore()[0]);
						gscore.addScore(currentScore);
						for(int j = 1; j < 6; j++){
							sb.append(" "+gscore.getScore()[j]);
						}
						sb.append("\n");
					}else{
						sb.append("0\n");
					}
				}
				scanner.close();
				//write myOutput to see what you have actually created
				writer = new FileWriter(path + "myOutput" + fileNumber + ".txt");
				System.out.println("myOutput" + fileNumber +".txt :");
				String myOutput = sb.toString();
				System.out.println(myOutput);
				writer.write(myOutput);
				// The file is written before the comparison, so it stays even when the test fails.
				writer.close();


				//compare your output with targetOutput
				Assert.assertEquals(targetOutput, myOutput);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Assert.fail();
			}catch (IOException e) {
				e.printStackTrace();
				Assert.fail();
			}

		}	
	}

	private GScore readMoveAndReturnScore(){
		int xRootPos = scanner.nextInt();
		int yRootPos = scanner.nextInt();
		int rootColor = scanner.nextInt();
		int xEndPos = scanner.nextInt();
		int yEndPos = scanner.nextInt();
		int endColor = scanner.nextInt();

		ServerCoordinate root = new ServerCoordinate(xRootPos, yRootPos);
		ServerCoordinate end = new ServerCoordinate(xEndPos, yEndPos);
		// Colors are EGColors ordinals; a value out of range throws
		// ArrayIndexOutOfBoundsException.
		Tile tile = new Tile(EGColors.values()[rootColor], EGColors.values()[endColor]);
		//place the tile on root and end and return the achieved score
		GScore achievedScore = gboard.setTile(tile, root, end);
		return achievedScore;
	}


}
