// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Values under dotted paths ("messages.work.kickmsg") over nested sections; missing ones come from the defaults.
@SuppressWarnings("unchecked")
public class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();
	public FileConfiguration defaults;

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A null value is stored here, so get falls back to the defaults and save writes it out;
	 * Bukkit removes the key instead.
	 */
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			copy(defaults.root, root);
		}
	}

	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			Object there = into.putIfAbsent(key, value);
			if (there instanceof Map && value instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) there);
			}
		});
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), root.isEmpty() ? "" : new Yaml(options).dump(root));
	}
}
