// Stand-in for the Bukkit type org.bukkit.entity.HumanEntity: what a crafting view names as its player.
package org.bukkit.entity;

public interface HumanEntity {
	String getName();
}
