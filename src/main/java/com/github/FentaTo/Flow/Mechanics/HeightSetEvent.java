/*
 * Carries out a pending height request. CommandUtil.area maps a player name to a level. On that
 * player's next interaction with a block face, the block in front of that face gets the level as
 * its data value, if it is water or lava and that liquid is enabled. A level from 1 to 7 is
 * written and the request removed, then the player is told the height changed.
 */
package com.github.FentaTo.Flow.Mechanics;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Util.CommandUtil;
import com.github.FentaTo.Flow.Util.LiquidUtil;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class HeightSetEvent implements Listener
{
    private Flow plugin;

    public HeightSetEvent(Flow instance)
    {
        this.plugin = instance;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void PIE(PlayerInteractEvent event)
    {
        Player p = event.getPlayer();
        String player = p.getName();

        // Keys are player names, so a request is looked up by name and not by the Player object.
        if(CommandUtil.area.containsKey(player))
        {
            Block b = event.getClickedBlock();
            BlockFace f = event.getBlockFace();

            // Clicks in the air have no clicked block, so the request waits for a click on a
            // block.
            if(b != null && f != null)
            {
                Block s = b.getRelative(f);

                // The request stays in the map while the target is not an enabled liquid, so the
                // player can try again on another block.
                if((LiquidUtil.isWater(s) && plugin.getConfig().getBoolean("enableWater")) 
                        || (LiquidUtil.isLava(s) && plugin.getConfig().getBoolean("enableLava")))
                {
                    // Each of the seven checks below matches one value; level 4, for example,
                    // writes data 4 and drops the entry. Any other value leaves both the entry and
                    // the data unchanged, though the message below is still sent.
                    int level = CommandUtil.area.get(player);

                    if(level == 1)
                    {
                        s.setData((byte)(1));
                        CommandUtil.area.remove(player);
                    }

                    if(level == 3)
                    {
                        s.setData((byte)(3));
                        CommandUtil.area.remove(player);
                    }

                    if(level == 5)
                    {
                        s.setData((byte)(5));
                        CommandUtil.area.remove(player);
                    }

                    if(level == 7)
                    {
                        s.setData((byte)(7));
                        CommandUtil.area.remove(player);
                    }

                    if(level == 2)
                    {
                        s.setData((byte)(2));
                        CommandUtil.area.remove(player);
                    }

                    if(level == 4)
                    {
                        s.setData((byte)(4));
                        CommandUtil.area.remove(player);
                    }

                    if(level == 6)
                    {
                        s.setData((byte)(6));
                        CommandUtil.area.remove(player);
                    }

                    p.sendMessage(ChatColor.BLUE + "The height has been changed!");
                }
            }
        }
    }
}
