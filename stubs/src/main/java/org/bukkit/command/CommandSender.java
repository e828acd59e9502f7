// Stand-in for the Bukkit type org.bukkit.command.CommandSender: a name, its permissions, and the messages it gets.
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Server;

public class CommandSender {
	private final Server server;
	private final String name;
	private Set<String> permissions;

	/** permissions null: every permission, as the server console has. */
	public CommandSender(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void setPermissions(Set<String> permissions) {
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		server.print(name + ": " + message.replaceAll("\u00A7.", ""));
	}
}
