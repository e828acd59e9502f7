// Stand-in for the Bukkit type org.bukkit.block.Block: one place in a world, with its type, data and power.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Power is only a flag set through setPowered, which Bukkit's Block lacks, instead of coming from
 * redstone; getBiome returns the world's single biome.
 */
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	private boolean powered;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public void setTypeId(int id) {
		type = Material.getMaterial(id);
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public boolean isLiquid() {
		return type.getId() >= 8 && type.getId() <= 11;
	}

	public boolean isBlockPowered() {
		return powered;
	}

	public void setPowered(boolean powered) {
		this.powered = powered;
	}

	public BlockState getState() {
		return new BlockState(this, type, data);
	}

	public Biome getBiome() {
		return world.getBiome(x, z);
	}
}
