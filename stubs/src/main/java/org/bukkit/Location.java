// Stand-in for the Bukkit type org.bukkit.Location: a place in a world, equal to another in the same block.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location && ((Location) o).world == world && ((Location) o).getBlock() == getBlock();
	}

	@Override
	public int hashCode() {
		return Objects.hash(Math.floor(x), Math.floor(y), Math.floor(z));
	}
}
