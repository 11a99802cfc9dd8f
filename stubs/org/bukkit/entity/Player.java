// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Server server;

	public Player(Server server, String name, boolean op, String... permissions) {
		super(name, op, permissions);
		this.server = server;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * No quit event is fired, unlike Bukkit, whose kicks fire one.
	 */
	public void kickPlayer(String message) {
		server.players.remove(getName().toLowerCase());
		sendMessage("Kicked: " + message);
	}
}
