package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/** Stand-in (stubs/) for the server API's YAML file: values read by dot-separated paths. */
public class YamlConfiguration {
    private final Object root;

    private YamlConfiguration(Object root) { this.root = root; }

    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new YamlConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            // A server logs a missing or unreadable file and returns an empty configuration; here
            // it throws.
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public int getInt(String path) { return number(path).intValue(); }
    public double getDouble(String path) { return number(path).doubleValue(); }

    private Number number(String path) {
        Object value = get(path);
        return value instanceof Number ? (Number) value : 0;
    }
}
