/*
 * A Swing window that sets up and runs a series of simulated games between computer players, then
 * charts how many games each player won. Pressing start copies each active slot's name and type
 * into the participating arrays and submits one task per test to a fixed-size thread pool. Each
 * task builds its own game on a board of the chosen size, plays it through a KiSimulatorServer,
 * prepends the result to the text area and adds it to a synchronized shared list. Once the pool
 * has shut down and drained, its terminated hook rebuilds the bar chart and re-enables the start
 * button on the Swing event thread. The player-count and thread-count combo boxes only update
 * fields that the next series reads.
 */
package benchmark;

import components.Board;
import components.EGConstants;

import enums.PlayerType;

import exceptions.BoardSizeTooSmallException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ki.KiPlayer;
import ki.KiPlayer_J;

import main.EinfachGenial;
import main.Util;

public class KISimulatorFrame extends JFrame implements ActionListener{

	private static final long serialVersionUID = 4953004553668288729L;
	/**
	 * Used both as the frame's minimum size and as the reference size for every component placed
	 * through Util.
	 */
	private final Dimension MIN_FRAMESIZE = new Dimension(800, 600);
	
	private JLabel lbHeadline;
	
	private JPanel pnGraphics;
	private JPanel pnOptions;
	
	private JButton btStart;
	
	private JTextArea taConsole;
	
	private JTextField[] tfPlayerName;
	private JComboBox[] cbPlayerType;
	
	private JComboBox cbNumberOfPlayers;
	private JComboBox cbNumberOfThreads;
	private JSpinner srNumberOfTests;
	private JSpinner srBoardSize;
	
	/**
	 * Filled only for the first selectedNumberOfPlayers slots when start is pressed, so higher
	 * slots keep names and types from an earlier series, or null.
	 */
	private PlayerType[] participatingPlayerTypes;
	private String[] 	 participatingPlayerNames;
	
	private GridBagLayout gbl = new GridBagLayout();
	
	/**
	 * Pool threads add results concurrently, hence the synchronized wrapper; the list is only
	 * iterated from createGraphicsPanel, which runs after the pool has terminated.
	 */
	private List<KiSimulatorResult> currentTestSeries;
	/**
	 * Both defaults are set to 2 in the constructor to match combo index 1, because no action
	 * event fires for the initial selection.
	 */
	private int selectedNumberOfPlayers;
	private int selectedNumberOfThreads;
	
	public KISimulatorFrame() {
		this.setLayout(gbl);
		this.setMinimumSize(MIN_FRAMESIZE);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		currentTestSeries = Collections.synchronizedList(new ArrayList<KiSimulatorResult>());
		
		participatingPlayerNames = new String[EGConstants.MAX_PLAYERS];
		participatingPlayerTypes = new PlayerType[EGConstants.MAX_PLAYERS];
		
		lbHeadline = new JLabel("KI-Simulator by group3");
		lbHeadline.setHorizontalAlignment(JLabel.CENTER);
		lbHeadline.setFont(new Font("Impact", Font.PLAIN, 36));
		lbHeadline.setOpaque(true);
		lbHeadline.setBackground(new Color(250, 137, 39));
		
		// Initial value 1, range 1 to 1000, step 1; the value also sizes the pool's work queue.
		SpinnerNumberModel numberModel = new SpinnerNumberModel(1, 1, 1000, 1);
		srNumberOfTests = new JSpinner(numberModel);
		srNumberOfTests.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createLineBorder(Color.LIGHT_GRAY), "Anzahl Tests")
					);
		
		
		// Board sizes from EGConstants.MINIMAL_BOARD_SIZE up to 25; starts at the minimum.
		SpinnerNumberModel boardSizeModel = new SpinnerNumberModel(EGConstants.MINIMAL_BOARD_SIZE, EGConstants.MINIMAL_BOARD_SIZE, 25, 1);
		srBoardSize = new JSpinner(boardSizeModel);
		srBoardSize.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createLineBorder(Color.LIGHT_GRAY), "Boardgröße")
					);
		
		cbNumberOfPlayers = new JComboBox<>(new String[]{
				"1 Spieler",
				"2 Spieler",
				"3 Spieler",
				"4 Spieler",
		});
		// Selecting before the listener is added means no action event fires here, which is why
		// selectedNumberOfPlayers is set by hand below.
		cbNumberOfPlayers.setSelectedIndex(1);
		cbNumberOfPlayers.addActionListener(this);
		cbNumberOfPlayers.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createLineBorder(Color.LIGHT_GRAY), "Spieleranzahl")
					);
		
		
		cbNumberOfThreads = new JComboBox<>(new String[]{
				"1 Thread",
				"2 Threads",
				"4 Threads",
				"6 Threads",
				"8 Threads",
			});
		// Index 1 is "2 Threads", matching selectedNumberOfThreads = 2 below.
		cbNumberOfThreads.setSelectedIndex(1);
		cbNumberOfThreads.addActionListener(this);
		cbNumberOfThreads.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createLineBorder(Color.LIGHT_GRAY), "Threadanzahl")
					);
		
		tfPlayerName = new JTextField[EGConstants.MAX_PLAYERS];
		for(int i = 0; i < EGConstants.MAX_PLAYERS; i++)
			tfPlayerName[i] = new JTextField();
		
		cbPlayerType = new JComboBox[EGConstants.MAX_PLAYERS];
		// The item order matters: index 0 is KI and index 1 is KI_J, which the defaults below rely
		// on.
		for(int i = 0; i < EGConstants.MAX_PLAYERS; i++)
			cbPlayerType[i] = new JComboBox<>(new PlayerType[]{
					PlayerType.KI, 
					PlayerType.KI_J,
			});
		
		
		JPanel[] pnPlayer = new JPanel[EGConstants.MAX_PLAYERS];
		for(int i = 0; i < EGConstants.MAX_PLAYERS; i++)
		{
			pnPlayer[i] = new JPanel();
			
			pnPlayer[i].setLayout(new GridLayout(2, 1));
			pnPlayer[i].add(cbPlayerType[i]);
			pnPlayer[i].add(tfPlayerName[i]);
			
			pnPlayer[i].setBorder(
						BorderFactory.createTitledBorder(
							BorderFactory.createLineBorder(Color.LIGHT_GRAY), 
							"Spieler " + (i + 1)
						)
					);
		}
		
		pnOptions = new JPanel(new GridLayout(EGConstants.MAX_PLAYERS, 1));
		
		for(JPanel panel : pnPlayer)
			pnOptions.add(panel);
		
		pnGraphics = new JPanel(new BorderLayout());
		pnGraphics.setBackground(new Color(250, 137, 39));
		
		btStart = new JButton("Start Test");
		btStart.addActionListener(this);
		
		taConsole = new JTextArea();
		taConsole.setLineWrap(true);
		taConsole.setAutoscrolls(true);
		taConsole.setBackground(new Color(200, 200, 250));
	
		//default settings
		tfPlayerName[0].setText("KI_Alpha");
		tfPlayerName[1].setText("KI_Beta");
		// Slot 0 starts as KI_J and slot 1 as KI.
		cbPlayerType[0].setSelectedIndex(1);
		cbPlayerType[1].setSelectedIndex(0);
		// Only the type boxes of slots 3 and 4 are disabled; all name fields stay editable but are
		// ignored past the selected player count.
		cbPlayerType[2].setEnabled(false);
		cbPlayerType[3].setEnabled(false);
		selectedNumberOfPlayers = 2;
		selectedNumberOfThreads = 2;
		
		Util.addComponentFittingToContainerSize(this, gbl, lbHeadline, 1, 1, 2, 1, 0.8, 0.1, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, pnGraphics, 1, 2, 1, 1, 0.6, 0.25, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, pnOptions, 3, 1, 1, 2, 0.2, 0.55, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, btStart, 3, 7, 1, 1, 0.2, 0.05, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, taConsole, 1, 3, 2, 5, 0.8, 0.65, MIN_FRAMESIZE); 
		
		Util.addComponentFittingToContainerSize(this, gbl, srNumberOfTests, 3, 5, 1, 1, 0.2, 0.1, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, srBoardSize, 3, 4, 1, 1, 0.2, 0.1, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, cbNumberOfPlayers, 3, 3, 1, 1, 0.2, 0.1, MIN_FRAMESIZE); 
		Util.addComponentFittingToContainerSize(this, gbl, cbNumberOfThreads, 3, 6, 1, 1, 0.2, 0.1, MIN_FRAMESIZE); 
		
		Util.setComponentToCenter(this);
	}
	
	/**
	 * Builds one chart row per slot, with as many cells as the highest win count and the first
	 * wins cells of each row filled blue; for example, wins of 3 and 1 give three columns, row one
	 * fully blue and row two with one blue cell and two empty ones.
	 */
	private void createGraphicsPanel()
	{
		// The chart is rebuilt from scratch for every series, so the old cells must go first.
		pnGraphics.removeAll();
		int highestNumberOfWins = getHighestNumberOfWins();
		
		JPanel playerNames = new JPanel(new GridLayout(EGConstants.MAX_PLAYERS, 1));
		playerNames.setBackground(new Color(250, 137, 39));
		for(int i = 0; i < EGConstants.MAX_PLAYERS; i++)
		{
			// Slots beyond the selected count get an empty label so the name rows line up with the
			// cell rows.
			if(i < selectedNumberOfPlayers)
				playerNames.add(new JLabel(participatingPlayerNames[i]));
			else
				playerNames.add(new JLabel());
		}
		
		// If the highest win count is 0, no cells are added; GridLayout accepts zero columns
		// because the row count is nonzero.
		JPanel pnStatistics = new JPanel(new GridLayout(EGConstants.MAX_PLAYERS, highestNumberOfWins));
		int numberOfWinsForThisPlayer;
		for(int k = 0; k < EGConstants.MAX_PLAYERS; k++)
		{
			numberOfWinsForThisPlayer=0;
			// Unselected slots keep a count of 0 and so show only empty cells.
			if(k < selectedNumberOfPlayers)
				numberOfWinsForThisPlayer = getWinsInTestSeries(participatingPlayerNames[k]);
			System.out.println(numberOfWinsForThisPlayer);
			for(int l = 0; l < highestNumberOfWins; l++)
			{
				JLabel label = new JLabel();
				if(l < numberOfWinsForThisPlayer)
				{
					label.setOpaque(true);
					label.setBackground(Color.BLUE);
				}
				label.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				pnStatistics.add(label);
			}
		}
		
		
		pnGraphics.add(playerNames, BorderLayout.LINE_START);
		pnGraphics.add(pnStatistics, BorderLayout.CENTER);
		
		
		// Validation lays out the newly added components before repainting draws them.
		this.validate();
		this.repaint();
	}
	
	/**
	 * Counts results whose winner string equals playerId exactly, so two slots with the same name
	 * each get the combined count; a null playerId matches nothing and yields 0.
	 */
	private int getWinsInTestSeries(String playerId)
	{
		int n=0;
		for(KiSimulatorResult result : currentTestSeries)
		{
			if(result.winner.equals(playerId))
				n++;
		}
		return n;
	}
	
	/**
	 * Counts wins for every slot, sorts the counts ascending and returns the last one, the
	 * maximum; for example {0, 3, 1, 0} sorts to {0, 0, 1, 3} and gives 3.
	 */
	private int getHighestNumberOfWins()
	{
		int[] wins= new int[EGConstants.MAX_PLAYERS];
		for(int i=0; i < EGConstants.MAX_PLAYERS; i++)
		{
			wins[i] = getWinsInTestSeries(participatingPlayerNames[i]);
		}
		
		Arrays.sort(wins);
		return wins[wins.length-1];
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		System.out.println();
		if(e.getSource() == cbNumberOfPlayers)
		{
			// Combo index 0 to 3 maps to 1 to 4 players, and only the type boxes of slots below
			// that count are enabled.
			selectedNumberOfPlayers = 1 + cbNumberOfPlayers.getSelectedIndex();
			for(int i=0; i < EGConstants.MAX_PLAYERS; i++)
			{
				if(i < selectedNumberOfPlayers)
					cbPlayerType[i].setEnabled(true);
				else
					cbPlayerType[i].setEnabled(false);
			}
			return;
		}
		else if(e.getSource() == cbNumberOfThreads)
		{
			// The thread labels are not consecutive, so each index is mapped explicitly; for
			// example, index 3 gives 6 threads.
			switch(cbNumberOfThreads.getSelectedIndex())
			{
				case 0: selectedNumberOfThreads = 1; break;
				case 1: selectedNumberOfThreads = 2; break;
				case 2: selectedNumberOfThreads = 4; break;
				case 3: selectedNumberOfThreads = 6; break;
				case 4: selectedNumberOfThreads = 8; break;
				default: selectedNumberOfThreads = 1; break;
			}
		}
		else if(e.getSource() == btStart)
		{
			// No second series starts before this one has terminated, since both share the result
			// list and the player slots.
			btStart.setEnabled(false);
			//delete all existing results
			currentTestSeries.clear();
			
			//fetch selected settings for test
			for(int k = 0; k < selectedNumberOfPlayers; k++)
			{
				// Names are taken as typed, so an empty field gives an empty player name.
				participatingPlayerNames[k] = tfPlayerName[k].getText();
				participatingPlayerTypes[k] = (PlayerType) cbPlayerType[k].getSelectedItem();
			}
			
			// The tasks read this count, not the field that the combo box changes during the series.
			final int numberOfPlayers = selectedNumberOfPlayers;
			//get number of tests in testseries
			final int numberOfTests = (Integer) srNumberOfTests.getValue();
			// Read once here and captured by every task, so all tests in the series use the same
			// board size.
			final int boardSize = (Integer) srBoardSize.getValue();
			
			System.out.println("testseries of " + numberOfTests + " tests started" + 
								" with " + selectedNumberOfPlayers + " participating players.");
			
			// The queue capacity equals the number of tests, so every task fits in the queue while
			// the threads are busy and execute never rejects one.
			ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(numberOfTests);
			// Core and maximum size are equal, so the pool runs exactly the selected number of
			// threads, and the zero keep-alive does not apply to them.
			ThreadPoolExecutor threadPool = new ThreadPoolExecutor(selectedNumberOfThreads, selectedNumberOfThreads, 0, TimeUnit.MILLISECONDS, workQueue)
			{
				// Runs on a pool thread once every task has finished after shutdown, so the chart
				// is built only from the complete result list, on the Swing event thread.
				@Override
				protected void terminated() {
					
					// Printed on the pool thread; the chart work is handed to the event thread
					// because Swing components are touched there.
					System.out.println(currentTestSeries.size() +" testcases in list.");
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							createGraphicsPanel();
							btStart.setEnabled(true);
						}
					});
					
					// Keeps the base class's terminated behaviour after scheduling the UI update.
					super.terminated();
				}
			};
			// Each task creates its own game and server, so tasks share only the participating
			// arrays, which they read, and the result list.
			for(int i = 0; i < numberOfTests; i++)
				threadPool.execute(new Runnable() {
					
					@Override
					public void run() {
												
						//initializing eg and ksim
						EinfachGenial eg = null;
						try {
							eg = new EinfachGenial();
							eg.setBoard(new Board(boardSize));
							
						} catch (BoardSizeTooSmallException e1) {
							e1.printStackTrace();
						}
						
						KiSimulatorServer ksim = new KiSimulatorServer(eg);
						
						//creating kis and adding them to the game
						for(int k = 0; k < numberOfPlayers; k++)
						{
							// The slot index k also becomes the player's id, so ids run from 0 to
							// numberOfPlayers - 1, and startGame(0) lets slot 0 begin.
							String playerName = participatingPlayerNames[k];
							PlayerType playerType = participatingPlayerTypes[k];
							
							// Each type creates its own player class; a type not listed adds no
							// player.
							switch(playerType)
							{
								case KI:
									KiPlayer kiPlayer = new KiPlayer(k, ksim, playerName);
									ksim.addPlayerToGame(kiPlayer);
									break;
								case KI_J:
									KiPlayer_J kiPlayer_j = new KiPlayer_J(k, ksim, playerName);
									ksim.addPlayerToGame(kiPlayer_j);
									break;
								default:
									break;
							}
						}
						
						//start game with created settings
						ksim.startGame(0);
						
						//get result from played game
						KiSimulatorResult result = ksim.getResult();
						
						//print result to consol
						taConsole.insert(result + "\n", 0);
						
						//store result in list
						currentTestSeries.add(result);
					}
				});
			// Lets the queued tests finish and refuses new ones; once the last task ends, the pool
			// terminates and terminated runs.
			threadPool.shutdown();
		}		
	}
	
	/**
	 * Any command-line argument starts one series with the constructor defaults without showing
	 * the window; with no arguments the window opens and waits for the button.
	 */
	public static void main(String[] args) {
		KISimulatorFrame ksim = new KISimulatorFrame();
		
		if(args.length>0)
		{
			//start a test series right away with the default settings of the ui components
			ActionEvent e = new ActionEvent(ksim.btStart, 0, null);
			// The synthetic event's source is btStart, so it takes the start branch exactly as a
			// click would.
			ksim.actionPerformed(e);
		}
		else
		{
			//open the first window
			ksim.setVisible(true);
		}
	}
}
