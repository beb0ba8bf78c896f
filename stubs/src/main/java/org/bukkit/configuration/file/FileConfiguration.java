package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a YAML file read over its defaults. */
public class FileConfiguration {

    private final Object values, defaults;

    public FileConfiguration(File file, URL defaults) {
        try {
            values = file.exists() ? load(file.toURI().toURL()) : null;
            this.defaults = defaults == null ? null : load(defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T load(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new Yaml().load(in);
        }
    }

    /** The value at a dotted path, e.g. "Messages.prefix": the file's, else the default. */
    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return node;
    }

    public FileConfiguration options() {
        return this;
    }

    /** Nothing here saves the config, so there is no file to copy the defaults into. */
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }
}
