// Stand-in for the Bukkit type org.bukkit.event.block.BlockFadeEvent: a block that fades; it keeps its old type while the event runs.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class BlockFadeEvent extends BlockEvent {
	private final BlockState newState;

	public BlockFadeEvent(Block block, BlockState newState) {
		super(block);
		this.newState = newState;
	}

	public BlockState getNewState() {
		return newState;
	}
}
