// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	// A copy: a player may be kicked while the caller loops over it.
	public static Collection<Player> getOnlinePlayers() {
		return List.copyOf(server.players.values());
	}
}
