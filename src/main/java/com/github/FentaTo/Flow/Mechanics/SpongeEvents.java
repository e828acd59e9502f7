/*
 * Lets sponges hold back liquids. Placing a sponge calls SpongeUtil.removeWater on the cube around
 * it, and breaking one calls SpongeUtil.replaceWater. Any flow into a block within the radius of a
 * sponge is cancelled. Placing and breaking both need flow.sponges, and all three handlers use the
 * same cube half-width.
 */
package com.github.FentaTo.Flow.Mechanics;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Util.SpongeUtil;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class SpongeEvents implements Listener
{
    private Flow plugin;

    /**
     * Raised on each permitted placement and never lowered, so it counts placements, not sponges
     * still in the world.
     */
    public static int spongesPlaced = 0;

    private int radius = 0; 

    public SpongeEvents(Flow instance)
    {
        this.plugin = instance;
        // Read once here, so a later change to spongeRadius takes effect only when a new listener
        // is built.
        this.radius  = plugin.getConfig().getInt("spongeRadius");
    }

    //Sponges
    @EventHandler (priority = EventPriority.HIGHEST)
    public void BPE(BlockPlaceEvent event)
    {
        Player p = event.getPlayer();
        Block b = event.getBlock();
        World w = b.getWorld();
        
        // Blocks other than sponges pass through untouched.
        if(b.getType() == Material.SPONGE)
        {   
            // Without the permission, the sponge is not placed and nothing is drained.
            if(!p.hasPermission("flow.sponges"))
            {
                p.sendMessage(ChatColor.RED + "You don't have permission to use sponges!");
                event.setCancelled(true);
            }

            else
            {
                spongesPlaced++;
                
                int x = b.getX();
                int y = b.getY();
                int z = b.getZ();

                SpongeUtil.removeWater(w, radius, x, y, z);
            }
        }
    }

    @EventHandler (priority = EventPriority.HIGHEST)
    public void BFTE(BlockFromToEvent event)
    {
        Block b = event.getToBlock();
        World w = b.getWorld();
        
        // With radius 0, the loops below check only this destination block.
        int x2 = b.getX();
        int y2 = b.getY();
        int z2 = b.getZ();

        // Scans a (2r+1)^3 cube around the block the liquid would flow into, so no flow enters the
        // drained cube. A radius of 3 means 343 block lookups each time.
        for(int x = -radius; x <= radius; x++)
        {
            for(int y = -radius; y <= radius; y++)
            {
                for(int z = -radius; z <= radius; z++) 
                {
                    if(w.getBlockAt(x2 + x, y2 + y, z2 + z).getType() == Material.SPONGE)
                    {
                        event.setCancelled(true);
                        
                        // Only the z loop stops here; the x and y loops go on, and any further
                        // sponge found just cancels again.
                        break;
                    }
                }
            }
        }
    }

    @EventHandler (priority = EventPriority.HIGHEST)
    public void BBE(BlockBreakEvent event)
    {
        Player p = event.getPlayer();
        Block b = event.getBlock();
        World w = b.getWorld();

        if(b.getType() == Material.SPONGE)
        {
            // Without the permission, the sponge stays in place and replaceWater is not called.
            if(!p.hasPermission("flow.sponges"))
            {
                p.sendMessage(ChatColor.RED + "You don't have permission to use sponges!");
                event.setCancelled(true);
            }

            else
            {
                int x = b.getX();
                int y = b.getY();
                int z = b.getZ();

                SpongeUtil.replaceWater(w, radius, x, y, z);
            }
        }
    }
}
