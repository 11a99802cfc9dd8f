// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	private final String name;
	protected final boolean op;
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op, String... permissions) {
		this.name = name;
		this.op = op;
		this.permissions = List.of(permissions);
	}

	public String getName() {
		return name;
	}

	// No plug-in declares its nodes, so an op (and the console) has them all.
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
