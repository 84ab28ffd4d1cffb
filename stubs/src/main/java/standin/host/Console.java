// Stand-in host: the game console, one player's chat commands and input read from standard input.
package standin.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Console {
    private static final String HELP = "Input: /<command> | click <slot> | hammer | close | draw [hammer] | tooltip [slot] | respawn | rejoin | quit";

    public static void main(String[] args) throws Exception {
        Host.start();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> {}
                    case "click" -> Host.click(Integer.parseInt(words[1]));
                    case "hammer" -> Host.pressHammer();
                    case "close" -> Host.run(Host::closeScreen);
                    case "draw" -> Host.draw(words.length > 1).forEach(System.out::println);
                    case "tooltip" -> Host.tooltip(words.length > 1 ? Integer.parseInt(words[1]) : -1).forEach(System.out::println);
                    case "respawn" -> Host.respawn();
                    case "rejoin" -> Host.rejoin();
                    default -> {
                        // Commands always run at level 2, while the game takes the level from the
                        // player's operator status.
                        if (line.trim().startsWith("/")) Host.command(line.trim(), 2);
                        else System.out.println(HELP);
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("[console] " + e);
            }
            Host.settle();
        }
        System.exit(0);
    }
}
