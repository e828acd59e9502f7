/*
 * Stops ice and snow from melting, and water from freezing, when the config switches
 * preventIceMelt, preventSnowMelt and preventIceFreeze are on. It cancels the fade or form event,
 * so the block keeps its current state. The two checks in the fade handler are independent of each
 * other.
 */
package com.github.FentaTo.Flow;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;

public class MeltFreeze implements Listener
{
  private final Flow plugin;
  public MeltFreeze(Flow instance)
  {
    plugin = instance;
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BFE(BlockFadeEvent event)
  {
    Block b = event.getBlock();
    if (b.getType() == Material.ICE && !b.isLiquid() && plugin.getConfig().getBoolean("preventIceMelt"))
    { 
      event.setCancelled(true);
    }
    // Material.SNOW is the thin snow layer, not the full snow block.
    if (b.getType() == Material.SNOW && !b.isLiquid() && plugin.getConfig().getBoolean("preventSnowMelt"))
    { 
      event.setCancelled(true);
    }
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BFE2(BlockFormEvent event)
  {
    // The block is still water while the event runs; the ice that is about to form is the new
    // state.
    if (event.getNewState().getType() == Material.ICE && plugin.getConfig().getBoolean("preventIceFreeze"))
    {
      event.setCancelled(true);
    }
  }
}
