// Stand-in for the Bukkit type org.bukkit.inventory.InventoryView: the player looking at an inventory.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
	private final HumanEntity player;

	public InventoryView(HumanEntity player) {
		this.player = player;
	}

	public HumanEntity getPlayer() {
		return player;
	}
}
