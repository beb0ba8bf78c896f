package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit API: hands the plug-in's calls to the server that set itself here. */
public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    /** Null for a command that no plugin.yml declares. */
    public static PluginCommand getPluginCommand(String name) {
        return server.getPluginCommand(name);
    }
}
