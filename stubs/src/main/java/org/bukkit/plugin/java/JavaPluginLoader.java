package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in server: loads a plug-in from its jar, or from a folder of its classes. */
public final class JavaPluginLoader {

    /**
     * Reads plugin.yml, registers a command for each that it declares, creates the main class with
     * the data folder named as the plug-in beside the file, and enables it.
     */
    public static void load(File file, Map<String, PluginCommand> commands) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        Map<String, Object> description = FileConfiguration.load(loader.findResource("plugin.yml"));
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(name -> commands.put(name.toString(), new PluginCommand(name.toString())));
        }
        JavaPlugin.loadingDataFolder = new File(file.getParentFile(), description.get("name").toString());
        Plugin plugin = (Plugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }
}
