// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.event.player;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player player) {
		super(player, ChatColor.YELLOW + player.getName() + " joined the game");
	}

	public void setJoinMessage(String message) {
		this.message = message;
	}
}
