package me.f4res.spigot;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ConsoleServer;

/** Loads the plug-in from target/classes into the stand-in server and plays its players. */
class JoinRanksTest {

    /**
     * The loader puts the data folder beside target/classes, under the plug-in's name, so this is
     * where its config.yml lands.
     */
    static final File CONFIG = new File("target/JoinRanks/config.yml");

    /**
     * Shared by every server this test creates, so output from before a reload is still in what
     * type returns.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        // Deleting first makes each test start from the bundled defaults rather than a file that
        // enable rewrote.
        CONFIG.delete();
        load();
    }

    void load() throws Exception {
        server = new ConsoleServer(new PrintStream(out, true, UTF_8));
        server.load(new File("target/classes"));
    }

    List<String> type(String... lines) throws Exception {
        for (String line : lines) {
            server.handle(line);
        }
        // Returns all output so far, not just that of these lines, hence the get and subList
        // indexes in the tests.
        return out.toString(UTF_8).lines().toList();
    }

    @Test
    void enable() throws Exception {
        assertTrue(CONFIG.exists());
        // Only the prefix is set here, and the toggle text in the expected line still comes from
        // the defaults.
        Files.writeString(CONFIG.toPath(), "Messages:\n  prefix: '&cNew '");
        load();
        assertEquals("To Al: §cNew §aYour rank has been toggled!", type("join Al op", "chat Al /togglerank").get(1));
    }

    @Test
    void join() throws Exception {
        // Bo keeps a plain display name while his tab name gets the prefix, and Cy, with no rank
        // permission, gets only a colour.
        assertEquals(List.of(
                "Al tab list: §aOwner §7┃ §eAl, display name: §aOwner §7┃ §eAl",
                "Sam tab list: §4Senior Moderator §7┃ §4Sam, display name: §4Senior Moderator §7┃ §4Sam",
                "Bo tab list: §3VIP §7┃ §3Bo, display name: §3Bo",
                "Cy tab list: §9Cy, display name: §9Cy"),
                type("join Al op", "join Sam spigot.srmod spigot.vip", "join Bo spigot.vip", "join Cy"));
    }

    @Test
    void chat() throws Exception {
        assertEquals(List.of("§aOwner §7┃ §eAl §r§7┃ §a§lhi", "§3Bo §r§7┃ §3100% sure §ayes"),
                type("join Al op", "join Bo spigot.vip", "chat Al hi", "chat Bo 100% sure &ayes").subList(2, 4));
    }

    @Test
    void toggleRank() throws Exception {
        // Bo's /togglerank gives no reply and leaves his names as they were, as the last expected
        // line shows.
        assertEquals(List.of(
                "To Sam: §8[§bRanks§8] §aYour rank has been toggled!",
                "Sam tab list: §9Sam, display name: §9Sam",
                "§9Sam §r§7┃ §4hi",
                "To Sam: §8[§bRanks§8] §cYour rank has been untoggled!",
                "Sam tab list: §4Senior Moderator §7┃ §4Sam, display name: §4Senior Moderator §7┃ §4Sam",
                "Bo tab list: §3VIP §7┃ §3Bo, display name: §3Bo"),
                type("join Sam spigot.srmod", "join Bo spigot.vip", "chat Sam /togglerank", "chat Sam hi",
                        "chat Sam /togglerank", "chat Bo /togglerank").subList(2, 8));
    }
}
