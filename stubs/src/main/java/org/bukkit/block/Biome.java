// Stand-in for the Bukkit type org.bukkit.block.Biome: the biomes Flow names, and PLAINS for the default world.
package org.bukkit.block;

public enum Biome {
	PLAINS, DESERT, DESERT_HILLS, FROZEN_OCEAN, FROZEN_RIVER, HELL, ICE_MOUNTAINS, ICE_PLAINS
}
