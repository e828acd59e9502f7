/*
 * Turns blocks beside liquids into other blocks. Placing a block and physics updates both pass the
 * block to LiquidUtil.setGravelToClay. Each flow event checks the four horizontal neighbours of
 * the block the liquid flows from. Gravel beside water becomes clay, and sand beside lava becomes
 * obsidian, glass or stone depending on config. Each clay change is counted both in claySet and in
 * CommandUtil.flowFixCount.
 */
package com.github.FentaTo.Flow.Mechanics;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Util.CommandUtil;
import com.github.FentaTo.Flow.Util.LiquidUtil;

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
     private Flow plugin;
     
     /**
      * Static, so it is shared by all instances; it is raised only here, once per gravel block
      * that flowing water turns to clay.
      */
     public static int claySet = 0;

     public GravelClay(Flow instance)
     {
         this.plugin = instance;
     }

     //Changes GravelIds to Clay
     @EventHandler (priority = EventPriority.HIGHEST)
     public void BPE(BlockPlaceEvent event)
     {
         Block block = event.getBlock();

         LiquidUtil.setGravelToClay(block);
     }

     @EventHandler (priority = EventPriority.HIGHEST)
     public void BPHE(BlockPhysicsEvent event)
     {
         Block block = event.getBlock();

         LiquidUtil.setGravelToClay(block);
     }

     @EventHandler (priority = EventPriority.HIGHEST)
     public void BFTE(BlockFromToEvent event)
     {
         Block block = event.getBlock();

         // Diagonal neighbours and the blocks above and below are not checked.
         for(BlockFace f : new BlockFace[] { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST })
         {
             Block gravel = block.getRelative(f);

             // The liquid test is made on the block the flow comes from, not on the block it flows
             // into.
             if(gravel.getType() == Material.GRAVEL && LiquidUtil.isWater(block) && plugin.getConfig().getBoolean("changeGravelToClay"))
             {
                 gravel.setType(Material.CLAY);
                 claySet++;
                 CommandUtil.flowFixCount++;
             }

             //Sand next to flowing lava
             if(gravel.getType() == Material.SAND && LiquidUtil.isLava(block))
             {
                 // The switches are tried in order, so with sandToObsidian and sandToGlass both
                 // on, the sand becomes obsidian. With all three switches off, it stays sand.
                 if(plugin.getConfig().getBoolean("sandToObsidian"))
                 {
                     gravel.setType(Material.OBSIDIAN);
                 }

                 else
                 {
                     if(plugin.getConfig().getBoolean("sandToGlass"))
                     {
                         gravel.setType(Material.GLASS);
                     }

                     else
                     {
                         if(plugin.getConfig().getBoolean("sandToStone")) gravel.setType(Material.STONE);
                     }
                 }
             }
         }
     }
 }
