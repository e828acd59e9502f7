/*
 * Blocks crafting of sponge and ice for players who lack the matching flow.craft permission. It
 * clears the result the server proposes while the crafting grid is being filled, so the output
 * slot stays empty and the player is told why.
 */
package com.github.FentaTo.Flow;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;

public class CraftingPermissions implements Listener
{
  public CraftingPermissions(Flow instance) 
  {
    
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void PICE(PrepareItemCraftEvent event)
  {
    // The viewer is cast to Player, so the view must belong to a player.
    Player p = (Player)event.getView().getPlayer();
    // Items that form no recipe leave no result.
    if (event.getInventory().getResult() == null)
    {
      return;
    }
    if (!p.hasPermission("flow.craft.sponge") && event.getInventory().getResult().getType() == Material.SPONGE)
    {
      p.sendMessage(ChatColor.RED + "You don't have permission to craft SPONGE!");
      // Only the output slot is emptied; the ingredients stay in the grid.
      event.getInventory().setResult(null);
    }
    else if (!p.hasPermission("flow.craft.ice") && event.getInventory().getResult().getType() == Material.ICE)
    {
      p.sendMessage(ChatColor.RED + "You don't have permission to craft ICE!");
      event.getInventory().setResult(null);
    } 
  }
}
