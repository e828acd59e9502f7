// Stand-in for the Bukkit type org.bukkit.inventory.PlayerInventory: 36 slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public HashMap<Integer, ItemStack> all(Material type) {
		HashMap<Integer, ItemStack> found = new HashMap<>();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getType() == type) {
				found.put(i, slots[i]);
			}
		}
		return found;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Puts each item into the next empty slot; gives back, by argument index, those that found none. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = 0;
			while (slot < slots.length && slots[slot] != null) {
				slot++;
			}
			if (slot < slots.length) {
				slots[slot] = items[i];
			} else {
				left.put(i, items[i]);
			}
		}
		return left;
	}

	public int getSize() {
		return slots.length;
	}
}
