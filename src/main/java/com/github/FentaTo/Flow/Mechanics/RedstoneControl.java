package com.github.FentaTo.Flow.Mechanics;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Util.LiquidUtil;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

/**
 * Gives flowing liquid that has a powered block beside it liquid data 1, when
 * redstoneStreamExtension is on.
 */
public class RedstoneControl implements Listener
{
    private final Flow plugin;
    
    public RedstoneControl(Flow instance)
    {
        this.plugin = instance;
    }
    
  //Redstone Stream Control
    @EventHandler (priority = EventPriority.HIGHEST)
    public void BFTE(BlockFromToEvent event)
    {
        // Flow that was already cancelled, for example next to a sponge, is left alone.
        if(!event.isCancelled())
        {
            Block b = event.getBlock();

            // All six faces are checked. Any single powered neighbour is enough.
            for(BlockFace face : new BlockFace[] { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.DOWN, BlockFace.UP })
            {
                Block s = b.getRelative(face);

                if(((LiquidUtil.isWater(b) && plugin.getConfig().getBoolean("enableWater")) || (LiquidUtil.isLava(b) && plugin.getConfig().getBoolean("enableLava"))) 
                        && s.isBlockPowered() && plugin.getConfig().getBoolean("redstoneStreamExtension") && b.getData() != 0)
                {
                    // This writes to the block the flow comes from, not the destination; a source
                    // block (data 0) keeps its data. The same value is rewritten for each powered
                    // face found.
                    b.setData((byte)(1));
                }
            }
        }
    }
}
