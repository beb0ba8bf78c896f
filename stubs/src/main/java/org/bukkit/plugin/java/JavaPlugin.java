package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API: a plug-in whose config works from its constructor on. */
public abstract class JavaPlugin implements Plugin {

    /** Set by JavaPluginLoader just before it creates the plug-in. */
    static File loadingDataFolder;

    private final File configFile = new File(loadingDataFolder, "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    /** config.yml in the data folder over the one in the plug-in's own jar. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(configFile, getClass().getClassLoader().getResource("config.yml"));
        }
        return config;
    }

    /** Copies the jar's config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
