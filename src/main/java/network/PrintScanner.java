/*
 * Wraps a UTF-8 Scanner on a socket's input and echoes every token or line it reads to standard
 * output, so the exchange can be traced; hasNext passes through without logging.
 */
package network;

import java.io.IOException;
import java.net.Socket;
import java.util.Scanner;

public class PrintScanner {
    private Scanner scanner;

    public PrintScanner(Socket socket) throws IOException {
        this.scanner = new Scanner(socket.getInputStream(), "UTF-8");
    }

    public int nextInt() {
        int i = scanner.nextInt();
        System.out.println("nextInt: " + i);
        return i;
    }

    public String next() {
        String s = scanner.next();
        System.out.println("next: " + s);
        return s;
    }

    public boolean hasNext() {
        return scanner.hasNext();
    }

    public String nextLine() {
        String s = scanner.nextLine();
        System.out.println("nextLine: " + s);
        return s;
    }

}
