package com.github.FentaTo.Flow.Util;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Mechanics.GravelClay;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class LiquidUtil {

	private static Flow plugin;

	public LiquidUtil(Flow instance) {
		plugin = instance;
	}

	/**
	 * Checks if block is water or stationary water.
	 * 
	 * @return the true if water, false if not.
	 */
	public static boolean isWater(Block water) {
		int w = water.getTypeId();
		if (w != 9 && w != 8) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks if block is lava or stationary lava.
	 * 
	 * @return the true if lava, false if not.
	 */
	public static boolean isLava(Block lava) {
		int l = lava.getTypeId();
		if (l != 11 && l != 10) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks if liquid is updateable.
	 * 
	 * @return the true if updateable, false if not.
	 */
	public static boolean isUpdateable(Block liquid) {
		int l = liquid.getTypeId();
		if (l != 10 && l != 8) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks if liquid is stationary.
	 * 
	 * @return the true if stationary, false if not.
	 */
	public static boolean isStationary(Block liquid) {
		int l = liquid.getTypeId();
		if (l != 11 && l != 9) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks if block is water or stationary water.
	 * 
	 * @return the true if water, false if not.
	 */
	public static boolean isWater(World world, int x, int y, int z) {
		Block b = world.getBlockAt(x, y, z);
		int id = b.getTypeId();
		if (id != 9 && id != 8) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks if block is lava or stationary lava.
	 * 
	 * @return the true if lava, false if not.
	 */
	public static boolean isLava(World world, int x, int y, int z) {
		Block b = world.getBlockAt(x, y, z);
		int id = b.getTypeId();
		if (id != 11 && id != 10) {
			return false;
		} else {
			return true;
		}
	}

	public static List<Biome> biomes = new ArrayList<Biome>();

	public static void initBiomesArray() {
		biomes.add(Biome.DESERT);
		biomes.add(Biome.DESERT_HILLS);
		biomes.add(Biome.FROZEN_OCEAN);
		biomes.add(Biome.FROZEN_RIVER);
		biomes.add(Biome.HELL);
		biomes.add(Biome.ICE_MOUNTAINS);
		biomes.add(Biome.ICE_PLAINS);
	}

	public static List<Material> placement = new ArrayList<Material>();

	public static void initPlacementArray() {
		placement.add(Material.AIR);
		placement.add(Material.BREWING_STAND);
		placement.add(Material.BRICK_STAIRS);
		placement.add(Material.CAKE_BLOCK);
		placement.add(Material.CHEST);
		placement.add(Material.COBBLESTONE_STAIRS);
		placement.add(Material.CROPS);
		placement.add(Material.DEAD_BUSH);
		placement.add(Material.DETECTOR_RAIL);
		placement.add(Material.DRAGON_EGG);
		placement.add(Material.FENCE);
		placement.add(Material.FENCE_GATE);
		placement.add(Material.JUKEBOX);
		placement.add(Material.LADDER);
		placement.add(Material.LEAVES);
		placement.add(Material.POWERED_RAIL);
		placement.add(Material.RAILS);
		placement.add(Material.SAPLING);
		placement.add(Material.SIGN);
		placement.add(Material.SNOW);
		placement.add(Material.SNOW_BLOCK);
		placement.add(Material.WOOD_STAIRS);
	}

	public static int bucketCount;

	public static void fillBuckets(Player player) {
		PlayerInventory inventory = player.getInventory();
		int i = 0;
		int limit = plugin.getConfig().getInt("rainFillAmount");
		for (Integer slot : inventory.all(Material.BUCKET).keySet()) {
			i++;
			bucketCount++;
			ItemStack empty = inventory.getItem(slot);
			if (empty.getAmount() > 1) {
				empty.setAmount(empty.getAmount() - 1);
				inventory.addItem(new ItemStack(Material.WATER_BUCKET, 1));
			} else {
				inventory.setItem(slot, new ItemStack(Material.WATER_BUCKET, 1));
			}
			if (i >= limit) {
				break;
			}
		}
	}

	public static void setGravelToClay(Block block) {
		for (BlockFace f : new BlockFace[] { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST }) {
			Block b = block.getRelative(f);
			if ((b.getType() == Material.GRAVEL) && isWater(block) && (plugin.getConfig().getBoolean("changeGravelToClay"))) {
				b.setType(Material.CLAY);
				GravelClay.claySet++;
				CommandUtil.flowFixCount++;
			}
			if (b.getType() == Material.SAND && isLava(block)) {
				if (plugin.getConfig().getBoolean("sandToObsidian")) {
					b.setType(Material.OBSIDIAN);
				} else if (plugin.getConfig().getBoolean("sandToGlass")) {
					b.setType(Material.GLASS);
				}
			}
		}
	}

	public static void setData(World world, int data, int x, int y, int z) {
		Block b = world.getBlockAt(x, y, z);
		b.setData((byte) data);
	}
}
