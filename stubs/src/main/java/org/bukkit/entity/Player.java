package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: a player of the stand-in server, whose messages it prints. */
public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final PrintStream out;
    private String playerListName, displayName;

    public Player(String name, boolean op, Set<String> permissions, PrintStream out) {
        this.name = playerListName = displayName = name;
        this.op = op;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Only the given set counts in this stub; in Bukkit an op also holds every op-default
     * permission, unregistered ones included.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        playerListName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void sendMessage(String message) {
        out.println("To " + name + ": " + message);
    }
}
