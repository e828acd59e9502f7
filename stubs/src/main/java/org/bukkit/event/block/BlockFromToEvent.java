// Stand-in for the Bukkit type org.bukkit.event.block.BlockFromToEvent: liquid spreading from getBlock() to getToBlock().
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFromToEvent extends BlockEvent {
	private final Block to;

	public BlockFromToEvent(Block block, Block to) {
		super(block);
		this.to = to;
	}

	public Block getToBlock() {
		return to;
	}
}
