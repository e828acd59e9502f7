// Stand-in for the Bukkit type org.bukkit.event.player.PlayerInteractEvent: a player clicking a face of a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Block clicked;
	private final BlockFace face;

	public PlayerInteractEvent(Player player, Block clicked, BlockFace face) {
		this.player = player;
		this.clicked = clicked;
		this.face = face;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getClickedBlock() {
		return clicked;
	}

	public BlockFace getBlockFace() {
		return face;
	}
}
