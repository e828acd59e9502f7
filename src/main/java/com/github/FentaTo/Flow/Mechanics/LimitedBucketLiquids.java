/*
 * Keeps bucket liquids from spreading and clears around ice that is broken or fades. Ten ticks
 * after a bucket is emptied, a task looks at the block in front of the clicked face. If water is
 * enabled, it schedules removal of that water and of water in the eight horizontal neighbours five
 * ticks later; lava gets the same after 120 ticks. It also removes the first neighbouring source
 * block. When limitIce is on, an ice block and its liquid neighbours are cleared 15 ticks after it
 * breaks or fades.
 */
package com.github.FentaTo.Flow.Mechanics;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Util.LiquidUtil;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class LimitedBucketLiquids implements Listener
 {
     private final Flow plugin;

     /**
      * Counts each uncancelled bucket pour handled here. It is raised even when neither liquid is
      * enabled.
      */
     public static int limitedWater = 0;

     public LimitedBucketLiquids(Flow instance)
     {
         this.plugin = instance;
     }

     //Buckets
     @EventHandler (priority = EventPriority.HIGHEST)
     public void BPE(final PlayerBucketEmptyEvent event)
     {
         // The delay lets the poured liquid appear and start flowing before it is checked. The
         // event object is kept and read after the listener chain has finished.
         plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
         {
             @Override
             public void run()
             {
                 // A pour that a listener cancelled left nothing here to take away.
                 if(event.isCancelled()) return;

                 Block block = event.getBlockClicked();
                 BlockFace face = event.getBlockFace();
                 // Final so the nested delayed tasks can read it; they clear whatever is at that
                 // spot when they run.
                 final Block stream = block.getRelative(face);
                 
                 limitedWater++;

                 if(plugin.getConfig().getBoolean("enableWater") || plugin.getConfig().getBoolean("enableLava"))
                 {
                     if(LiquidUtil.isWater(stream) && plugin.getConfig().getBoolean("enableWater"))
                     {
                         // Runs 15 ticks after the pour in all, 10 plus 5.
                         plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                         {
                             @Override
                             public void run()
                             {
                                 stream.setType(Material.AIR);

                                 // Four straight and four diagonal neighbours on the same level;
                                 // blocks above and below are left.
                                 for(BlockFace f : new BlockFace[] { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST })
                                 {
                                     Block water = stream.getRelative(f);

                                     if(LiquidUtil.isWater(water))
                                     {
                                         water.setType(Material.AIR);
                                     }
                                 }
                             }
                         }, 5L);
                     }

                     if(plugin.getConfig().getBoolean("enableLava"))
                     {
                         if(LiquidUtil.isLava(stream))
                         {
                             // 3 * 40 = 120 ticks, so lava is cleared 130 ticks after the pour,
                             // about 6.5 seconds at 20 ticks per second.
                             plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                             {
                                 @Override
                                 public void run()
                                 {
                                     stream.setType(Material.AIR);

                                     for(BlockFace f : new BlockFace[] { BlockFace.NORTH , BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST })
                                     {
                                         Block lava = stream.getRelative(f);

                                         if(LiquidUtil.isLava(lava))
                                         {
                                             lava.setType(Material.AIR);
                                         }
                                     }
                                 }
                             }, 3 * 40L);
                         }
                     }

                     // Runs at once, before the delayed clears. Data 0 marks a still source block,
                     // and only the first one found in this face order is removed.
                     for(BlockFace f : new BlockFace[] { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST })
                     {
                         Block liquid = stream.getRelative(f);

                         if(liquid.isLiquid() && liquid.getData() == 0)
                         {
                             liquid.setType(Material.AIR);
                             event.setCancelled(true);
                             
                             break;
                         }
                     }
                 }
             }
         }, 10L);
     }
     
     //Limit Ice
     @EventHandler (priority = EventPriority.HIGHEST)
     public void BBE(BlockBreakEvent event)
     {
         Block b = event.getBlock();
         
         // A break cancelled by an earlier listener leaves the ice, so nothing is cleared.
         if(!event.isCancelled()) limitIce(b);
     }
     
     @EventHandler (priority = EventPriority.HIGHEST)
     public void BFE(BlockFadeEvent event)
     {
         Block b = event.getBlock();
         
         if(!event.isCancelled()) limitIce(b);
     }
     
     /**
      * The block type is checked while the event fires and the block is still ice; a break event
      * runs before the block is removed.
      */
     public void limitIce(final Block block)
     {
         for(BlockFace f : new BlockFace[] { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST })
         {
             final Block liquid = block.getRelative(f);
             
             // The same test passes for every face, so an ice block gets eight tasks. Each task
             // sets the block to air again and clears only its own neighbour.
             if(block.getType() == Material.ICE && plugin.getConfig().getBoolean("limitIce"))
             {
                 plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                 {
                     @Override
                     public void run()
                     {
                         block.setType(Material.AIR);
                         
                         // The neighbour is tested when the task runs, so liquid that arrived
                         // during the 15 ticks is cleared too.
                         if(liquid.isLiquid()) liquid.setType(Material.AIR);
                     }
                 }, 15L);
             }
         }
     }
 }
