// Stand-in for the Bukkit type org.bukkit.World: blocks kept by place, one storm and one biome for the whole world.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private boolean storm;
	private Biome biome = Biome.PLAINS;

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public Biome getBiome(int x, int z) {
		return biome;
	}

	public void setBiome(Biome biome) {
		this.biome = biome;
	}
}
