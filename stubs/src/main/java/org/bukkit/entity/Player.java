// Stand-in for the Bukkit type org.bukkit.entity.Player: a sender standing somewhere, with an inventory.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * A class with setLocation, unlike Bukkit's Player interface, which moves players by teleport.
 */
public class Player extends CommandSender implements HumanEntity {
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;

	public Player(Server server, String name, Set<String> permissions, Location location) {
		super(server, name, permissions);
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
