/*
 * On each liquid flow step, checks the six neighbours of the flowing block for redstone power.
 * When redstoneStreamExtension and that liquid's own enable switch are both on, it sets the
 * block's data to 1, the value HeightSetting's help text calls the highest level.
 */
package com.github.FentaTo.Flow;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

/**
 * Flowing liquid that has a powered neighbour gets its data set to 1 as it flows; a source block
 * keeps its data.
 */
public class RedstoneControl implements Listener
{
  private final Flow plugin;
  public RedstoneControl(Flow instance) 
  {
    plugin = instance;    
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BFTE(BlockFromToEvent event)
  {
    if (event.isCancelled()) 
    {
      return; 
    }
    else 
    {
      Block b = event.getBlock();
      for (BlockFace face : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.DOWN, BlockFace.UP})
      {
        Block s = b.getRelative(face);
        // && binds tighter than ||, so water needs enableWater and lava needs enableLava; this
        // test does not depend on the face and is repeated on every pass.
        if ((b.getType() == Material.WATER || b.getType() == Material.STATIONARY_WATER) && plugin.getConfig().getBoolean("enableWater") || (b.getType() == Material.LAVA || b.getType() == Material.STATIONARY_LAVA) && plugin.getConfig().getBoolean("enableLava"))
        {
          if (s.isBlockPowered() && plugin.getConfig().getBoolean("redstoneStreamExtension") && b.getData() != 0)
          {
            // When several neighbours are powered, the same value is written again, which changes
            // nothing.
            b.setData((byte)1);
          }
        }
      }
    }
  }
}
