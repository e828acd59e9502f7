// Stand-in for the Bukkit type org.bukkit.block.BlockState: a snapshot of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	private final Block block;
	private final Material type;
	private final byte data;

	public BlockState(Block block, Material type, byte data) {
		this.block = block;
		this.type = type;
		this.data = data;
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return type;
	}

	public boolean update(boolean force) {
		block.setType(type);
		block.setData(data);
		return true;
	}
}
