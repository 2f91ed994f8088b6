// Stand-in for the Bukkit server API (not the real server): read access to a YAML map, paths
// separated by '.'.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<?, ?> values;

    public ConfigurationSection(Map<?, ?> values) {
        this.values = values;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    /** The keys of this section in file order; deep keys are not read by any caller. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : values.keySet()) keys.add(String.valueOf(key));
        return keys;
    }

    /** Empty when missing. */
    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object line : (List<?>) value) list.add(String.valueOf(line));
        }
        return list;
    }

    /** False when missing. */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** Null when missing. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
