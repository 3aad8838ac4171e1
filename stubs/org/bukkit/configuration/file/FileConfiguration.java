// Stand-in for a Bukkit FileConfiguration: values of a YAML file on dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> root;

    public FileConfiguration(Map<String, Object> root) { this.root = root; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public String getString(String path, String def) { Object o = get(path); return o == null ? def : o.toString(); }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> m ? m.get(key) : null;
        return node;
    }
}
