/*
 * Removes liquid that comes from buckets and from melting or broken ice, and trims flowing lava,
 * some time after each event. Every handler works through Bukkit's sync scheduler, whose delays
 * are counted in server ticks (20 to a second at full speed), so the work runs on the main thread
 * after the event has finished. A bucket pour clears the poured liquid and its neighbours, broken
 * or melting ice clears itself and the adjacent liquid, and flowing lava is cleared where it
 * flowed from. The config keys enableWater, enableLava and limitMeltedIce choose which parts act.
 */
package com.github.FentaTo.Flow;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class LimitedBucketLiquids implements Listener
{
  /**
   * Counts pours that are still uncancelled after the 10-tick wait, whatever the liquid or config.
   */
  public static int limitedWater;
  private final Flow plugin;
  public LimitedBucketLiquids(Flow instance)
  {
    plugin = instance;
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BPE(final PlayerBucketEmptyEvent event)
  {    
    // The whole handler waits 10 ticks, so the poured liquid is in the world before the block on
    // the clicked face is inspected.
    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
    {
      public void run()
      {
        // A pour that a listener cancelled left nothing here to take away.
        if (event.isCancelled())
        {
          return;
        }
        final Block block = event.getBlockClicked();
        BlockFace face = event.getBlockFace();
        // The block in front of the clicked face is where the bucket put its liquid.
        final Block stream = block.getRelative(face);
        limitedWater += 1;
        if (plugin.getConfig().getBoolean("enableWater") || plugin.getConfig().getBoolean("enableLava"))
        { 
          // Water is cleared 10 ticks after this point, 20 ticks after the pour, together with any
          // water in the eight horizontal blocks around it, diagonals included. Only direct
          // neighbours are checked, so water that has spread further stays.
          if ((stream.getType() == Material.WATER || stream.getType() == Material.STATIONARY_WATER) && plugin.getConfig().getBoolean("enableWater"))
          {        
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
            {
              public void run()
              {
                stream.setType(Material.AIR);       
                for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST})
                {
                  Block water = stream.getRelative(f);              
                  if (water.getType() == Material.WATER || water.getType() == Material.STATIONARY_WATER)
                  {              
                    water.setType(Material.AIR);
                  }
                }
              }
            }, 10);
          }
          // Lava waits 120 ticks from this point, 130 after the pour, before the same clearing.
          if (plugin.getConfig().getBoolean("enableLava"))
          {
            if (stream.getType() == Material.LAVA || stream.getType() == Material.STATIONARY_LAVA) 
            {
              plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
              {
                public void run()
                {
                  stream.setType(Material.AIR); 
                  for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST})
                  {
                    Block lava = stream.getRelative(f);                     
                    if (lava.getType() == Material.LAVA || lava.getType() == Material.STATIONARY_LAVA)
                    {              
                      lava.setType(Material.AIR);
                    } 
                  }
                }
              }, 120);
            }    
          }
          // This scan runs at once, before the delayed clears. It removes the first neighbour, in
          // the order listed, that holds water or lava with data 0, and then ends the task, so at
          // most one block goes.
          for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST})
          {            
            Block liquid = stream.getRelative(f); 
            if (liquid.getType() == Material.WATER || liquid.getType() == Material.STATIONARY_WATER)
            {
              if (liquid.getData() == 0)
              {    
                liquid.setType(Material.AIR);
                event.setCancelled(true);     
                return;
              }
            }
            if (liquid.getType() == Material.LAVA || liquid.getType() == Material.STATIONARY_LAVA)
            {
              if (liquid.getData() == 0)
              {    
                liquid.setType(Material.AIR);
                event.setCancelled(true);
                return;
              }
            }
          }
        }
      }
    }, 10);        
  } 
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BBE(BlockBreakEvent event)
  {   
    final Block b = event.getBlock();
    for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST})
    {
      final Block liquid = b.getRelative(f);
      // The ice test runs once for each of the eight faces, so breaking ice schedules eight tasks.
      // Each task runs 20 ticks later, sets the block to air and clears its own neighbour if that
      // neighbour holds water or lava at that moment.
      if (b.getType() == Material.ICE && plugin.getConfig().getBoolean("limitMeltedIce") && !event.isCancelled())
      {
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
        {
          public void run()
          {
            b.setType(Material.AIR);
            if (liquid.getType() == Material.WATER || liquid.getType() == Material.STATIONARY_WATER)
            {
              liquid.setType(Material.AIR);
            } 
            else if (liquid.getType() == Material.LAVA || liquid.getType() == Material.STATIONARY_LAVA)
            { 
              liquid.setType(Material.AIR);             
            }
          }
        }, 20);
      }
    }
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BFE(BlockFadeEvent event)
  {
    final Block b = event.getBlock();
    for (BlockFace f : new BlockFace[] {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST})
    {
      final Block liquid = b.getRelative(f);
      // As with breaking, melting ice schedules eight 20-tick tasks, one for each horizontal
      // neighbour.
      if (b.getType() == Material.ICE && plugin.getConfig().getBoolean("limitMeltedIce") && !event.isCancelled())
      {
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
        {
          public void run()
          {
            b.setType(Material.AIR);
            if (liquid.getType() == Material.WATER || liquid.getType() == Material.STATIONARY_WATER)
            {
              liquid.setType(Material.AIR);
            } 
            else if (liquid.getType() == Material.LAVA || liquid.getType() == Material.STATIONARY_LAVA)
            { 
              liquid.setType(Material.AIR); 
            }
          }
        }, 20);
      }
    }
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void BFTE(BlockFromToEvent event)
  { 
    final Block b = event.getBlock();
    if ((b.getType() == Material.LAVA || b.getType() == Material.STATIONARY_LAVA) && plugin.getConfig().getBoolean("enableLava"))
    {
      // The block the lava flows from is set to air 60 ticks later, whatever it holds by then.
      plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
      {
        public void run()
        {
          b.setType(Material.AIR);
        }
      }, 60);  
    }  
  } 
}
