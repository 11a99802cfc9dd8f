// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements CommandExecutor {
	private Server server;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	// Creates the main class that plugin.yml names, with the commands that it declares.
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, File folder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		// Only the command names are read; aliases declared in plugin.yml are ignored, unlike
		// Bukkit, which registers them too.
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			plugin.commands.put(name, new Command(name, plugin));
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	// Runs a command whose executor is never set.
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// config.yml of the data folder, with the jar's config.yml as defaults.
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.defaults = YamlConfiguration.load(getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().severe(e.toString());
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}
}
