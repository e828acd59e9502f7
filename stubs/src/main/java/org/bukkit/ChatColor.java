// Stand-in for the Bukkit type org.bukkit.ChatColor: the colours Flow uses, each printing its colour code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
