// Stand-in for the Bukkit API (see README), not the real one.
package org.bukkit;

public enum ChatColor {
	GOLD, AQUA, BLUE, RED, WHITE, GREEN, LIGHT_PURPLE, YELLOW, DARK_RED, RESET, ITALIC, UNDERLINE;

	@Override
	public String toString() {
		return "\u00A7" + "6b9cfade4ron".charAt(ordinal());
	}
}
