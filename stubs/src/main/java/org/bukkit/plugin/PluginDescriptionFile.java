// Stand-in for the Bukkit server API (not the real server): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name, main, version;

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing key gives the text "null" here, where Bukkit rejects the file.
        name = String.valueOf(yaml.get("name"));
        main = String.valueOf(yaml.get("main"));
        version = String.valueOf(yaml.get("version"));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }
}
