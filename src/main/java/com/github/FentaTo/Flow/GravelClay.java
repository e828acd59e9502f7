/*
 * Turns gravel into clay whenever it ends up beside water on any of its four horizontal sides. It
 * checks from three directions: gravel being placed, gravel receiving a physics update, and water
 * flowing, which converts the gravel around it. Each conversion raises both this class's claySet
 * and the shared CommandUtil.flowFixCount.
 */
package com.github.FentaTo.Flow;

import com.github.FentaTo.Flow.Util.CommandUtil;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class GravelClay implements Listener
{
  /**
   * Counted once for each water side found, so gravel between two water blocks adds 2 here and to
   * CommandUtil.flowFixCount.
   */
  public static int claySet;
  public GravelClay(Flow plugin)
  {
    
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BPE(BlockPlaceEvent event)
  {
    Block block = event.getBlock();
    if (block.getType() == Material.GRAVEL)
    {
      // Only horizontal neighbours count; water directly above or below the gravel leaves it
      // unchanged.
      for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST})
      {
        Block water = block.getRelative(f);
        if (water.getType() == Material.WATER || water.getType() == Material.STATIONARY_WATER)
        {
          block.setType(Material.CLAY);
          claySet += 1;
          CommandUtil.flowFixCount += 1;
        }
      }
    }
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BPHE(BlockPhysicsEvent event)
  { 
    Block block = event.getBlock();
    if (block.getType() == Material.GRAVEL)
    {
      for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST})
      {
        Block water = block.getRelative(f);
        if (water.getType() == Material.WATER || water.getType() == Material.STATIONARY_WATER)
        {
          block.setType(Material.CLAY);
          claySet += 1;
          CommandUtil.flowFixCount += 1;
        }
      }
    }
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BFTE(BlockFromToEvent event) 
  {
    Block block = event.getBlock();
    // Here the flowing block itself must be water, and gravel is looked for around it, the reverse
    // of the two handlers above.
    if (block.getType() == Material.WATER || block.getType() == Material.STATIONARY_WATER)
    {
      for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST})
      {
        Block gravel = block.getRelative(f);
        if (gravel.getType() == Material.GRAVEL)
        {
          gravel.setType(Material.CLAY); 
          claySet += 1;
          CommandUtil.flowFixCount += 1;
        }
      }
    }
  }
}
