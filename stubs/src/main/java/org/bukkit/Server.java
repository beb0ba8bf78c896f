package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit API: what Bukkit asks of the server. */
public interface Server {

    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);
}
