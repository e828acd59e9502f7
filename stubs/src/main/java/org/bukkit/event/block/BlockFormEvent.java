// Stand-in for the Bukkit type org.bukkit.event.block.BlockFormEvent: a block that forms; it keeps its old type while the event runs.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class BlockFormEvent extends BlockEvent {
	private final BlockState newState;

	public BlockFormEvent(Block block, BlockState newState) {
		super(block);
		this.newState = newState;
	}

	public BlockState getNewState() {
		return newState;
	}
}
