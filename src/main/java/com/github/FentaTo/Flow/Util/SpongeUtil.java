/*
 * Clears water from a cube around a point and later lets it come back, either by touching water at
 * the cube's faces or by refilling recorded blocks. removeWater records each cleared position in
 * the shared locs list and replaceWater's restoring branch consumes those entries, so both need
 * the same centre and radius to restore everything.
 */
package com.github.FentaTo.Flow.Util;

import com.github.FentaTo.Flow.Flow;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class SpongeUtil {
	
	/**
	 * Positions cleared by removeWater, kept without duplicates and removed as they are refilled;
	 * shared by every caller.
	 */
	public static ArrayList<Location> locs = new ArrayList<Location>();
	
	/**
	 * Visits a cube of side 2*radius+1, e.g. radius 2 covers 125 positions, clearing each block
	 * that isWater accepts.
	 */
	public static void removeWater(World world, int radius, int centerX, int centerY, int centerZ) {
		for (int x = (-radius); x <= radius; x++) {
			for (int y = (-radius); y <= radius; y++) {
				for (int z = (-radius); z <= radius; z++) {
					if (LiquidUtil.isWater(world, centerX + x, centerY + y, centerZ + z)) {
						Block block = world.getBlockAt(centerX + x, centerY + y, centerZ + z);
						block.setTypeId(0);
						Location loc = block.getLocation();
						if(!locs.contains(loc)) {
							locs.add(loc);
						}
					}
				}
			}
		}
	}

	/**
	 * Flow.restoring picks the branch: when false, the six faces just outside the cube are
	 * scanned; when true, recorded blocks inside the cube are refilled directly.
	 */
	public static void replaceWater(World world, int radius, int centerX, int centerY, int centerZ) {
		if(!Flow.restoring) {
			// Touch the block next to any water on each face of the cleared cube so the water flows back in
			for (int x = (centerX - radius) - 1, y = (centerY - radius) - 1; y <= (centerY + radius) + 1; y++) {
				for (int z = (centerZ - radius) - 1; z <= (centerZ + radius) + 1; z++) {
					if (LiquidUtil.isWater(world, x, y, z)) {
						LiquidUtil.setData(world, 2, x + 1, y, z);
					}
				}
			}
			// Each of the six loops fixes one coordinate one step past a face and sweeps the other
			// two across the cube plus one, writing data 2 to the block one step inward.
			for (int x = (centerX + radius) + 1, y = (centerY - radius) - 1; y <= (centerY + radius) + 1; y++) {
				for (int z = (centerZ - radius) - 1; z <= (centerZ + radius) + 1; z++) {
					if (LiquidUtil.isWater(world, x, y, z)) {
						LiquidUtil.setData(world, 2, x - 1, y, z);
					}
				}
			}
			for (int y = (centerY - radius) - 1, x = (centerX - radius) - 1; x <= (centerX + radius) + 1; x++) {
				for (int z = (centerZ - radius) - 1; z <= (centerZ + radius) + 1; z++) {
					if (LiquidUtil.isWater(world, x, y, z)) {
						LiquidUtil.setData(world, 2, x, y + 1, z);
					}
				}
			}
			for (int y = (centerY + radius) + 1, x = (centerX - radius) - 1; x <= (centerX + radius) + 1; x++) {
				for (int z = (centerZ - radius) - 1; z <= (centerZ + radius) + 1; z++) {
					if (LiquidUtil.isWater(world, x, y, z)) {
						LiquidUtil.setData(world, 2, x, y - 1, z);
					}
				}
			}
			for (int z = (centerZ - radius) - 1, x = (centerX - radius) - 1; x <= (centerX + radius) + 1; x++) {
				for (int y = (centerY - radius) - 1; y <= (centerY + radius) + 1; y++) {
					if (LiquidUtil.isWater(world, x, y, z)) {
						LiquidUtil.setData(world, 2, x, y, z + 1);
					}
				}
			}
			for (int z = (centerZ + radius) + 1, x = (centerX - radius) - 1; x <= (centerX + radius) + 1; x++) {
				for (int y = (centerY - radius) - 1; y <= (centerY + radius) + 1; y++) {
					if (LiquidUtil.isWater(world, x, y, z)) {
						LiquidUtil.setData(world, 2, x, y, z - 1);
					}
				}
			}
		} else {
			for (int x = (-radius); x <= radius; x++) {
				for (int y = (-radius); y <= radius; y++) {
					for (int z = (-radius); z <= radius; z++) {
						Block block = world.getBlockAt(centerX + x, centerY + y, centerZ + z);
						// Only positions still air and listed in locs are refilled, so blocks
						// placed there since the clearing are kept.
						if (block.getType() == Material.AIR && locs.contains(block.getLocation())) {
							block.setTypeId(9);
							locs.remove(block.getLocation());
						}
					}
				}
			}
		}
	}
}
