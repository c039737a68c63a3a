// Plain stand-in for the game server, which is not part of this program. It speaks just enough
// of the text protocol that network.NetworkServer reads and network.EGProtocol writes to play a
// network game on one machine. It trusts the clients' moves and only counts the points.
//
// Start: java stubs/GameServer.java [port] [boardSize]   (defaults 34567 and 5; port 0 = any
// free port). It listens on 127.0.0.1 and prints the port on its first line.

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

public class GameServer {
	// Nachbarn in Serverkoordinaten, Reihenfolge wie enums.Direction / PositionAdapter
	static final int[][] DIRECTIONS = { { 0, 1 }, { 1, 0 }, { 1, -1 }, { 0, -1 }, { -1, 0 }, { -1, 1 } };
	// Startfelder der Farben 0..5 (RED, GREEN, BLUE, ORANGE, YELLOW, PURPLE), wie Board sie setzt
	static final int[][] START_FIELDS = { { -5, 5 }, { 0, 5 }, { 5, 0 }, { 5, -5 }, { 0, -5 }, { -5, 0 } };
	static final Map<String, Game> games = new LinkedHashMap<String, Game>();
	static final Random random = new Random();
	static int boardSize;

	static class Client {
		Writer out;
		String name = "";
		Game game;
		List<int[]> hand = new ArrayList<int[]>();
		int[] score = new int[6];
		int bonusMoves;
		boolean renewed;
	}

	static class Game {
		String name;
		int size, onTurn;
		List<Client> players = new ArrayList<Client>();
		List<int[]> bag = new ArrayList<int[]>();
		int[][] board = new int[2 * boardSize + 1][2 * boardSize + 1];
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 34567;
		boardSize = args.length > 1 ? Integer.parseInt(args[1]) : 5;
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("Game server stand-in on 127.0.0.1 port " + server.getLocalPort() + ", board size " + boardSize);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static void serve(Socket socket) {
		Client client = new Client();
		try (Scanner in = new Scanner(socket.getInputStream(), "UTF-8")) {
			client.out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			while (in.hasNext()) {
				String type = in.next();
				if (type.matches("\\d+")) {
					continue; // Laenge der folgenden Nachricht
				}
				if (type.equals("EXIT")) {
					break;
				}
				int[] numbers = new int[type.equals("MOVE") ? 7 : type.equals("CREATE") ? 1 : 0];
				for (int i = 0; i < numbers.length; i++) {
					numbers[i] = in.nextInt();
				}
				for (int i = 0; type.equals("MOVE") && i < numbers[6]; i++) {
					in.nextInt(); // Farben der Steinersetzung: es werden immer alle Steine getauscht
				}
				String text = in.nextLine().trim();
				synchronized (games) {
					if (!handle(client, type, numbers, text)) {
						break;
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Client " + client.name + ": " + e);
		}
		synchronized (games) {
			Game game = client.game;
			if (game != null && game.players.size() < game.size && game.players.remove(client) && game.players.isEmpty()) {
				games.remove(game.name);
			}
		}
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	/** @return false, wenn die Verbindung geschlossen werden soll */
	static boolean handle(Client client, String type, int[] numbers, String text) {
		Game game = games.get(text);
		switch (type) {
		case "HELLO":
			client.name = text;
			send(client, "WELCOME_VERSION V1.11\n");
			return true;
		case "LIST_GAMES":
			StringBuilder list = new StringBuilder();
			int open = 0;
			for (Game g : games.values()) {
				if (g.players.size() < g.size) {
					list.append(g.name).append('\n');
					open++;
				}
			}
			send(client, "GAMES " + open + "\n" + list);
			return true;
		case "CREATE":
			if (game != null || client.game != null) {
				send(client, "ERROR game " + text + " exists\n");
				return false;
			}
			game = new Game();
			game.name = text;
			game.size = numbers[0];
			for (int c = 0; c < 6; c++) {
				for (int i = 0; i < 2; i++) {
					game.bag.add(new int[] { c, c });
				}
				for (int other = 0; other < 6; other++) {
					for (int i = 0; i < 3; i++) {
						game.bag.add(new int[] { c, other });
					}
				}
			}
			for (int[] row : game.board) {
				Arrays.fill(row, -1);
			}
			for (int c = 0; c < 6; c++) {
				game.board[START_FIELDS[c][0] + boardSize][START_FIELDS[c][1] + boardSize] = c;
			}
			games.put(text, game);
			return join(client, game);
		case "JOIN":
			if (game == null || game.players.size() >= game.size || client.game != null) {
				send(client, "ERROR no open game " + text + "\n");
				return false;
			}
			return join(client, game);
		case "MOVE":
			if (client.game != null && client.game.players.get(client.game.onTurn) == client) {
				move(client, client.game, numbers);
			}
			return true;
		default:
			System.err.println("Unbekannte Nachricht von " + client.name + ": " + type + " " + text);
			return true;
		}
	}

	static boolean join(Client client, Game game) {
		client.game = game;
		game.players.add(client);
		send(client, "OK " + boardSize + " " + game.size + " " + game.players.size() + "\n");
		if (game.players.size() == game.size) {
			StringBuilder names = new StringBuilder("GAME_STARTUP " + game.size + "\n");
			for (Client player : game.players) {
				names.append(player.name).append('\n');
			}
			for (Client player : game.players) {
				send(player, names.toString());
			}
			for (Client player : game.players) {
				deal(game, player, 6);
			}
			System.out.println("Game " + game.name + " started: " + names.substring(names.indexOf("\n") + 1).replace('\n', ' '));
			yourTurn(game.players.get(0));
		}
		return true;
	}

	static void move(Client client, Game game, int[] m) {
		game.board[m[0] + boardSize][m[1] + boardSize] = m[2];
		game.board[m[3] + boardSize][m[4] + boardSize] = m[5];
		for (int[] tile : client.hand) {
			if (tile[0] == m[2] && tile[1] == m[5] || tile[0] == m[5] && tile[1] == m[2]) {
				client.hand.remove(tile);
				break;
			}
		}
		// Punkte wie in components.Board: von jedem Feld des Steins aus die ununterbrochene Reihe
		// gleicher Farbe in jede Richtung, ausser zum anderen Feld des Steins hin
		int[] old = client.score.clone();
		int[] points = new int[6];
		for (int cell = 0; cell < 2; cell++) {
			int x = m[3 * cell], y = m[3 * cell + 1], colour = m[3 * cell + 2];
			for (int[] d : DIRECTIONS) {
				if (x + d[0] == m[3 - 3 * cell] && y + d[1] == m[4 - 3 * cell]) {
					continue;
				}
				for (int k = 1; colourAt(game, x + k * d[0], y + k * d[1]) == colour; k++) {
					points[colour]++;
				}
			}
		}
		boolean bonus = false, all18 = true;
		for (int c = 0; c < 6; c++) {
			client.score[c] = Math.min(18, client.score[c] + points[c]);
			bonus |= client.score[c] >= 18 && old[c] < 18;
			all18 &= client.score[c] == 18;
		}
		for (Client player : game.players) {
			if (player != client) {
				send(player, "OTHER_PLAYER_TURN " + m[0] + " " + m[1] + " " + m[2] + " " + m[3] + " " + m[4] + " " + m[5] + "\n" + client.name + "\n");
			}
		}
		if (all18 || !hasTwoFreeNeighbours(game)) {
			Client winner = game.players.get(0);
			for (Client player : game.players) {
				if (compare(player.score, winner.score) > 0) {
					winner = player;
				}
			}
			for (Client player : game.players) {
				send(player, "WIN " + winner.name + "\n");
				player.game = null;
			}
			games.remove(game.name);
			System.out.println("Game " + game.name + " won by " + winner.name + " " + Arrays.toString(winner.score));
		} else if (bonus) {
			client.bonusMoves++;
			yourTurn(client);
		} else {
			if (m[6] > 0) {
				List<int[]> old6 = client.hand;
				client.hand = new ArrayList<int[]>();
				draw(game, client.hand, 6);
				game.bag.addAll(old6);
				client.renewed = true;
			} else {
				deal(game, client, 1 + client.bonusMoves);
			}
			client.bonusMoves = 0;
			game.onTurn = (game.onTurn + 1) % game.size;
			yourTurn(game.players.get(game.onTurn));
		}
	}

	static void yourTurn(Client client) {
		StringBuilder s = new StringBuilder("YOUR_TURN 0 1");
		for (int points : client.score) {
			s.append(' ').append(points);
		}
		s.append(' ').append(client.renewed ? client.hand.size() : 0);
		for (int i = 0; client.renewed && i < client.hand.size(); i++) {
			s.append(' ').append(client.hand.get(i)[0]).append(' ').append(client.hand.get(i)[1]);
		}
		client.renewed = false;
		send(client, s + "\n");
	}

	static void deal(Game game, Client client, int count) {
		List<int[]> tiles = new ArrayList<int[]>();
		draw(game, tiles, count);
		for (int[] tile : tiles) {
			client.hand.add(tile);
			send(client, "NEW_TILE " + tile[0] + " " + tile[1] + "\n");
		}
	}

	static void draw(Game game, List<int[]> tiles, int count) {
		for (int i = 0; i < count && !game.bag.isEmpty(); i++) {
			tiles.add(game.bag.remove(random.nextInt(game.bag.size())));
		}
	}

	/** @return Farbe des Feldes, -1 fuer frei, -2 ausserhalb des Bretts */
	static int colourAt(Game game, int x, int y) {
		if (Math.abs(x) > boardSize || Math.abs(y) > boardSize || Math.abs(x + y) > boardSize) {
			return -2;
		}
		return game.board[x + boardSize][y + boardSize];
	}

	static boolean hasTwoFreeNeighbours(Game game) {
		for (int x = -boardSize; x <= boardSize; x++) {
			for (int y = -boardSize; y <= boardSize; y++) {
				for (int[] d : DIRECTIONS) {
					if (colourAt(game, x, y) == -1 && colourAt(game, x + d[0], y + d[1]) == -1) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** wie components.Score: die niedrigste Farbe zuerst, bei Gleichstand die naechste */
	static int compare(int[] a, int[] b) {
		int[] sa = a.clone(), sb = b.clone();
		Arrays.sort(sa);
		Arrays.sort(sb);
		return Arrays.compare(sa, sb);
	}

	static void send(Client client, String body) {
		try {
			client.out.write(body.length() + "\n" + body);
			client.out.flush();
		} catch (IOException e) {
			System.err.println("Senden an " + client.name + " fehlgeschlagen: " + e);
		}
	}
}
