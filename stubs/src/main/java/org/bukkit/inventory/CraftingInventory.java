// Stand-in for the Bukkit type org.bukkit.inventory.CraftingInventory: the result slot of a crafting grid.
package org.bukkit.inventory;

public class CraftingInventory {
	private ItemStack result;

	public CraftingInventory(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
