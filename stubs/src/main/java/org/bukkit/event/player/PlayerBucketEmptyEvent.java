// Stand-in for the Bukkit type org.bukkit.event.player.PlayerBucketEmptyEvent: a player emptying a bucket against a block face.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerInteractEvent {
	private final Material bucket;

	public PlayerBucketEmptyEvent(Player player, Block clicked, BlockFace face, Material bucket) {
		super(player, clicked, face);
		this.bucket = bucket;
	}

	public Block getBlockClicked() {
		return getClickedBlock();
	}

	public Material getBucket() {
		return bucket;
	}
}
