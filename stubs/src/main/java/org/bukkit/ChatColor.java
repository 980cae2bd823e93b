// Stand-in for the Bukkit API's ChatColor: the colours that OPPassword uses.
package org.bukkit;

/**
 * Only the four colours OPPassword uses; Bukkit's ChatColor has many more.
 */
public enum ChatColor {
	RED('c'), DARK_RED('4'), GREEN('a'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
