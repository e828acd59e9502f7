// Stand-in for the Bukkit type org.bukkit.event.block.BlockPhysicsEvent: a block's physics update.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPhysicsEvent extends BlockEvent {
	public BlockPhysicsEvent(Block block) {
		super(block);
	}
}
