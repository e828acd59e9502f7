/*
 * Lets a player set the level of a water or lava block by hand. The /flowheight command keeps its
 * state in two shared collections: "true" and "false" add or remove the player's name in players,
 * and a number records a pending level in area. A later click on a block face by a player in
 * players applies that player's pending levels to the liquid on that side and clears them. The
 * steps must therefore come in order: enable, type a level, click. Players are identified by name.
 */
package com.github.FentaTo.Flow;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class HeightSetting implements Listener, CommandExecutor 
{
  private final Flow plugin;
  public HeightSetting(Flow instance)
  {
    plugin = instance;
  }
  /**
   * Names of players who have interactive setting switched on; only these can queue levels, and
   * only their clicks are handled.
   */
  public HashSet<String> players = new HashSet<String>();
  /**
   * Pending level (1-7) mapped to the players who typed it. A player's click applies that
   * player's pending levels and removes them, so a level must be typed again for every click.
   */
  public HashMap<Integer, HashSet<String>> area = new HashMap<Integer, HashSet<String>>();
  boolean newValue;
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    if (!(sender instanceof Player))
    {
      plugin.getLogger().warning("Only players can initiate this command!");
      return true;
    }
    Player p = (Player) sender;
    String player = p.getName();
    if (cmd.getName().equalsIgnoreCase("flowheight"))
    {
      // Without the permission the command ends silently and returns true, so no usage text
      // appears.
      if (!sender.hasPermission("flow.set.height"))
      {
        return true;
      }
      // Returning false lets Bukkit print the command's usage text after the error message.
      if (args.length >= 2)
      {
        sender.sendMessage(ChatColor.RED + "Too many arguments!");
        return false; 
      }
      if (args.length == 0)
      {
        sender.sendMessage(ChatColor.BLUE + "To set liquid height:");
        sender.sendMessage(ChatColor.AQUA + "1.) /flowheight true");
        sender.sendMessage(ChatColor.AQUA + "2.) /flowheight <#> (must be typed each click)");
        sender.sendMessage(ChatColor.AQUA + "3.) Click on a block under or next to liquid");
        sender.sendMessage(ChatColor.AQUA + "4.) /flowheight false");
        return true;
      }
      if (args.length == 1)
      {
        if (args[0].equalsIgnoreCase("true"))
        {
          sender.sendMessage(ChatColor.AQUA + "Enabling interactive height setting!");
          players.add(player);
          return true;
        }
        else if (args[0].equalsIgnoreCase("false"))
        {
          sender.sendMessage(ChatColor.AQUA + "Disabling interactive height setting!");
          players.remove(player);
          return true;
        }
        else if (players.contains(player))
        {
          // A non-numeric argument makes parseInt throw NumberFormatException. Math.abs turns "-3"
          // into 3, while Integer.MIN_VALUE stays negative under abs and so gets the range
          // message.
          int level = Math.abs(Integer.parseInt(args[0]));
          if (level <= 7 && level >= 1)
          {
            sender.sendMessage(ChatColor.AQUA + "Setting height to: " + level);
            // The set for a level is created on first use and kept afterwards, even once it has
            // been emptied.
            if (!area.containsKey(level))
            {
              area.put(level, new HashSet<String>());
            }
            area.get(level).add(player);
            return true;
          }
          else
          {
            sender.sendMessage(ChatColor.RED + "Liquid height values = <1-7> (1 is the highest)");
            return true;
          }
        }
      }
    }
    return true;
  }
  @EventHandler(priority = EventPriority.HIGHEST)
  public void PIE(PlayerInteractEvent event)
  { 
    Player p = event.getPlayer();
    String player = p.getName();
    if (players.contains(player))
    {
      Block b = event.getClickedBlock();
      BlockFace f = event.getBlockFace();
      if (b != null && f != null)
      {
        // The target is the block on the clicked face's side, so clicking the top of a block under
        // liquid, or the side of a block next to it, reaches the liquid itself.
        Block s = b.getRelative(f);
        if (players != null && area != null)
        {
          // && binds tighter than ||, so water needs enableWater and lava needs enableLava; any
          // other block leaves the pending levels in place for a later click.
          if ((s.getType() == Material.WATER || s.getType() == Material.STATIONARY_WATER) && plugin.getConfig().getBoolean("enableWater") || (s.getType() == Material.LAVA || s.getType() == Material.STATIONARY_LAVA) && plugin.getConfig().getBoolean("enableLava"))
          {
            // Every pending level for the player is applied, in the fixed order 1, 3, 5, 7, 2, 4,
            // 6, and the last one wins: with 2 and 5 both pending, the data becomes 5 and then 2,
            // ending at 2, and the player gets two messages.
            if (area.containsKey(1) && area.get(1).contains(player))
            {
              s.setData((byte) 1);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(1).remove(player);
            } 
            if (area.containsKey(3) && area.get(3).contains(player))
            {
              s.setData((byte) 3);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(3).remove(player);
            } 
            if (area.containsKey(5) && area.get(5).contains(player))
            {
              s.setData((byte) 5);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(5).remove(player);
            } 
            if (area.containsKey(7) && area.get(7).contains(player))
            {
              s.setData((byte) 7);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(7).remove(player);
            } 
            if (area.containsKey(2) && area.get(2).contains(player))  
            {
              s.setData((byte) 2);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(2).remove(player);
            } 
            if (area.containsKey(4) && area.get(4).contains(player))
            {
              s.setData((byte) 4);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(4).remove(player);
            }
            if (area.containsKey(6) && area.get(6).contains(player))
            {
              s.setData((byte) 6);
              p.sendMessage(ChatColor.BLUE + "The height has been changed!");
              area.get(6).remove(player);
            } 
          }
        }
      }
    }
  }
}
