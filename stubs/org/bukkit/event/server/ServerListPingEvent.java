// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.event.server;

public class ServerListPingEvent {
	/**
	 * Starts null here; Bukkit's starts as the server's MOTD.
	 */
	public String motd;

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
