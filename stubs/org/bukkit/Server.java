// Stand-in for the Minecraft server that hosts the plug-in (see README), not the real one.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	// Online players by lower-case name.
	public final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;

	// Loads the plug-in from plugin.yml into folder/plugins and enables it.
	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = JavaPlugin.load(this, folder);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only an exact name matches here, case ignored; Bukkit's getPlayer also accepts a name prefix
	 * and returns the closest online match.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * This stub sends to every online player and returns nothing; Bukkit sends only to holders of
	 * the user broadcast permission and returns the recipient count.
	 */
	public void broadcastMessage(String message) {
		Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}

	// The stand-in has no vanilla commands: it tells the sender of any line that names no plug-in command.
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + line);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(String name, boolean op, String... permissions) {
		Player player = new Player(this, name, op, permissions);
		players.put(name.toLowerCase(), player);
		announce(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name) {
		announce(new PlayerQuitEvent(getPlayer(name)));
		players.remove(name.toLowerCase());
	}

	private void announce(PlayerEvent event) {
		String message = pluginManager.callEvent(event).message;
		if (message != null) {
			broadcastMessage(message);
		}
	}

	public String ping() {
		return pluginManager.callEvent(new ServerListPingEvent()).motd;
	}

	// The console: join NAME [op] [NODE...] | quit NAME | ping | as NAME COMMAND | COMMAND | stop
	public static void main(String[] args) throws ReflectiveOperationException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			String[] words = line.split(" +");
			try {
				switch (words[0]) {
					case "join" -> {
						String[] nodes = Arrays.copyOfRange(words, 2, words.length);
						server.join(words[1], List.of(nodes).contains("op"), nodes);
					}
					case "quit" -> server.quit(words[1]);
					case "ping" -> System.out.println("MOTD: " + server.ping());
					case "as" -> server.dispatchCommand(server.getPlayer(words[1]), line.split(" +", 3)[2]);
					default -> server.dispatchCommand(server.console, line);
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.plugin.onDisable();
	}
}
