/*
 * Holds one finished game's winner name together with each player's name and final score, and
 * formats them as a single line for the console.
 */
package benchmark;

import components.Score;

public class KiSimulatorResult {

	public String winner;
	public String[] playerIDs;
	public Score[] endScores;
			
	public KiSimulatorResult(String winner, String[] playerIDs, Score[] endScores) {
		this.winner = winner;
		this.playerIDs = playerIDs;
		this.endScores = endScores;
	}
	
	private String combineNameAndScore(String playerId, Score score)
	{
		return playerId+" - "+score;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(String.format("Win:%15s   |  ",winner));
		
		for(int i=0; i < playerIDs.length; i++)
		{
			sb.append(String.format("%15s , ", combineNameAndScore(playerIDs[i], endScores[i])));
		}
		
		// Removes the comma after the last player entry, leaving only its trailing spaces.
		sb.deleteCharAt(sb.lastIndexOf(","));
		
		return sb.toString();
	}
}
