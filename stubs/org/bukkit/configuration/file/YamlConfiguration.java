// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	// A missing file loads as an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return load(in);
		} catch (IOException missing) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration load(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		Map<String, Object> values = new Yaml().load(in);
		if (values != null) {
			config.root = values;
		}
		return config;
	}
}
