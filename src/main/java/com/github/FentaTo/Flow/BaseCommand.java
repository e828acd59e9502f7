/*
 * Dispatches the /flow command. With no arguments it sends the first help page, and "info <n>"
 * picks one of three help pages. "fix <radius>" and "height [n]" act on the sending player, only
 * for player senders and only when their config switches are on. Each branch needs its own
 * permission on top of flow.user. Numbers pass through Math.abs, so a leading minus sign is
 * dropped, and the work itself is handed to the static CommandUtil helpers.
 */
package com.github.FentaTo.Flow;

import com.github.FentaTo.Flow.Util.CommandUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BaseCommand implements CommandExecutor
{
    /**
     * Gives access to the plugin's config for the fix and height switches and the fix radius
     * limit.
     */
    private Flow plugin;
    
    public BaseCommand(Flow instance)
    {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender player, Command cmd, String label, String[] args)
    {
        // A sender without flow.user gets no reply. The method still returns true, so Bukkit shows
        // no usage text.
        if(cmd.getName().equalsIgnoreCase("flow") && player.hasPermission("flow.user"))
        {
            if(args.length == 0)
            {
                CommandUtil.sendPageOne(player);
            }
            else
            {   
                if(args[0].equalsIgnoreCase("info") && player.hasPermission("flow.info"))
                {
                    try
                    {
                        // A missing second argument throws from args[1] and is caught below with
                        // the integer message, as is text such as "two". An argument of "-2"
                        // becomes page 2.
                        int page = Math.abs(Integer.parseInt(args[1]));

                        if(page == 1)
                        {
                            CommandUtil.sendPageOne(player);

                            return true;
                        }

                        if(page == 2)
                        {
                            CommandUtil.sendPageTwo(player);

                            return true;
                        }

                        if(page == 3)
                        {
                            CommandUtil.sendPageThree(player);

                            return true;
                        }

                        if(page == 1 || page == 2 || page == 3)
                        {
                            return true;
                        }

                        // Returning false makes Bukkit print the command's usage text; this is
                        // reached for page 0 and for pages 4 and up.
                        return false;
                    }
                    catch(Exception e)
                    {
                        player.sendMessage(ChatColor.RED + "The page must be an integer!");

                        return true;
                    }
                }

                else
                {
                    // Only the info branch is open to the console. Any other first argument from a
                    // non-player prints to the server's standard output instead of replying to the
                    // sender.
                    if(player instanceof Player)
                    {
                        if(args[0].equalsIgnoreCase("fix") && player.hasPermission("flow.fix") && plugin.getConfig().getBoolean("commandFix"))
                        {
                            try
                            {
                                int rad = Math.abs(Integer.parseInt(args[1]));
                                Player p = (Player)player;

                                // The cap is read from config on every call; with maxFixRadius at
                                // 10, "fix -12" becomes 12 and is refused.
                                if(rad <= plugin.getConfig().getInt("maxFixRadius"))
                                {
                                    CommandUtil.fixRadius(p, player, rad);
                                    return true;
                                }

                                else
                                {
                                    player.sendMessage(ChatColor.RED + "That's over the maximum radius for this server!");
                                    return true;
                                }
                            }
                            catch(Exception e)
                            {
                                player.sendMessage(ChatColor.RED + "Radius must be an integer!");
                            }

                            return true;
                        }

                        if(args[0].equalsIgnoreCase("height") && player.hasPermission("flow.height") && plugin.getConfig().getBoolean("heightSetting"))
                        {
                            Player p = (Player)player;

                            // "height" alone shows the height help. A third argument skips both
                            // branches and ends with no reply.
                            if(args.length == 1)
                            {    
                                CommandUtil.heightPageOne(p);

                                return true;
                            }

                            if(args.length == 2)
                            {
                                try
                                {
                                    int height = Math.abs(Integer.parseInt(args[1]));

                                    // The Player cast and the plain sender are the same object,
                                    // passed in both forms as with fixRadius above.
                                    CommandUtil.sendNumber(p, player, height);

                                    return true;
                                }
                                catch(Exception e)
                                {
                                    player.sendMessage(ChatColor.RED + "Height must be an integer!");

                                    return true;
                                }
                            }
                        }
                    }
                    else
                    {
                        System.out.println("This command can only be used by a player!");
                    }
                }
            }
        }

        // Unknown subcommands, missing permissions and features turned off in config all end here
        // without any reply.
        return true;
    }
}
