/*
 * Stops ice and snow from melting and water from freezing, each behind its own config switch, by
 * cancelling the fade and form events that carry those changes.
 */
package com.github.FentaTo.Flow.Mechanics;

import com.github.FentaTo.Flow.Flow;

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
        this.plugin = instance;
    }

    //Prevent ice and snow melting
    @EventHandler (priority = EventPriority.HIGHEST)
    public void BFE(BlockFadeEvent event)
    {
        Block b = event.getBlock();

        // Config is read on every fade. Other fading blocks, such as fire burning out, are left
        // alone.
        if(b.getType() == Material.ICE && !b.isLiquid() && plugin.getConfig().getBoolean("preventIceMelt"))
        {
            event.setCancelled(true);
        }
        
        // Material.SNOW is the thin snow layer; full snow blocks use a separate material and are
        // not covered here.
        if(b.getType() == Material.SNOW && !b.isLiquid() && plugin.getConfig().getBoolean("preventSnowMelt"))
        {
            event.setCancelled(true);
        }
    }

    @EventHandler (priority = EventPriority.HIGHEST)
    public void BFE2(BlockFormEvent event)
    {
        // The block is still water while the event runs; the ice that is about to form is the new
        // state.
        if(event.getNewState().getType() == Material.ICE && plugin.getConfig().getBoolean("preventIceFreeze"))
        {
            event.setCancelled(true);
        }
    }
}
