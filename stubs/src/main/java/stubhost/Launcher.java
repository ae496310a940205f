// Host (the start): boots the mod through Host and runs each console line as the player's command.
package stubhost;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        Host host = Host.get();
        System.out.println("Started: " + Host.USERNAME + " joined the integrated server. Type commands; 'stop' quits.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank()) {
                host.command(line.trim()).forEach(System.out::println);
            }
        }
        System.exit(0);
    }
}
