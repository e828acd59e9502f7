// Stand-in for the Bukkit type org.bukkit.Material: the materials Flow names, with their numeric ids.
package org.bukkit;

/**
 * Only these materials exist here; Bukkit's Material lists every block and item.
 */
public enum Material {
	AIR(0), STONE(1), SAPLING(6), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13),
	LEAVES(18), SPONGE(19), GLASS(20), POWERED_RAIL(27), DETECTOR_RAIL(28), DEAD_BUSH(32), OBSIDIAN(49), WOOD_STAIRS(53),
	CHEST(54), CROPS(59), LADDER(65), RAILS(66), COBBLESTONE_STAIRS(67), SNOW(78), ICE(79), SNOW_BLOCK(80), CLAY(82),
	JUKEBOX(84), FENCE(85), CAKE_BLOCK(92), FENCE_GATE(107), BRICK_STAIRS(108), BREWING_STAND(117), DRAGON_EGG(122),
	SIGN(323), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
