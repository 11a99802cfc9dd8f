// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	private final Player player;
	// Broadcast by the server after the event, unless set to null.
	public String message;

	PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}
}
