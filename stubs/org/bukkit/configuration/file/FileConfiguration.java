// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file of flat keys; a key that is missing reads as its default, or 0. */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private boolean copyDefaults;

    public synchronized void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** The options of this configuration, which it holds itself. */
    public FileConfiguration options() {
        return this;
    }

    /** true: save writes the defaults of the keys that have no value. */
    public synchronized FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public synchronized void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** A decimal is cut toward 0: 10.5 reads as 10. */
    public int getInt(String path) {
        return number(path).intValue();
    }

    public double getDouble(String path) {
        return number(path).doubleValue();
    }

    private synchronized Number number(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value instanceof Number ? (Number) value : Integer.valueOf(0);
    }

    public synchronized void load(File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, Object> loaded = new Yaml().load(in);
            values.clear();
            if (loaded != null) {
                values.putAll(loaded);
            }
        }
    }

    public synchronized void save(File file) throws IOException {
        Map<String, Object> all = new LinkedHashMap<String, Object>(values);
        if (copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                all.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(all, out);
        }
    }
}
