// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit.event;

// Handlers run in this order.
public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and HIGHEST.
	 */
	NORMAL, MONITOR
}
