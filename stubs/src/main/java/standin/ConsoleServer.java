package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

/** Stand-in server: loads the jars in plugins/, and each typed line plays one of its players or its console. */
public class ConsoleServer implements Server, CommandSender {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;

    public ConsoleServer(PrintStream out) {
        this.out = out;
        // Each new server replaces the last one here, while Bukkit.setServer in Bukkit throws once
        // a server is set.
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public String getName() {
        return "Console";
    }

    public void sendMessage(String message) {
        out.println("To Console: " + message);
    }

    public void load(File plugin) throws Exception {
        JavaPluginLoader.load(plugin, commands);
    }

    /** "join NAME [op] [PERMISSION ...]", "chat NAME TEXT...", where a TEXT that begins with '/' is a command, or "/COMMAND" run by the console. */
    public void handle(String line) throws ReflectiveOperationException {
        if (line.startsWith("/")) {
            command(this, line);
            return;
        }
        String[] words = line.split(" ", 3);
        Player p = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].equals("join") && words.length > 1) {
            Set<String> permissions = new HashSet<>(List.of(words.length > 2 ? words[2].split(" ") : new String[0]));
            p = new Player(words[1], permissions.remove("op"), permissions, out);
            players.put(p.getName(), p);
            pluginManager.callEvent(new PlayerJoinEvent(p));
        } else if (!words[0].equals("chat") || words.length < 3) {
            out.println("Unknown line: " + line);
            return;
        } else if (p == null) {
            out.println("No player named " + words[1]);
            return;
        } else if (!words[2].startsWith("/")) {
            // The chat event is fired on the calling thread here, while Bukkit fires a player's
            // AsyncPlayerChatEvent off the main thread.
            AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, words[2]);
            pluginManager.callEvent(e);
            out.println(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
            return;
        } else if (!command(p, words[2])) {
            return;
        }
        out.println(p.getName() + " tab list: " + p.getPlayerListName() + ", display name: " + p.getDisplayName());
    }

    /** Runs "/NAME ARGS..." for the sender; false when no plug-in declares NAME. */
    boolean command(CommandSender sender, String text) {
        String[] args = text.substring(1).split(" ");
        PluginCommand command = getPluginCommand(args[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        ConsoleServer server = new ConsoleServer(out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
            out.println("Enabled " + jar.getName());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.handle(line);
        }
        out.println("Stopping the server");
    }
}
