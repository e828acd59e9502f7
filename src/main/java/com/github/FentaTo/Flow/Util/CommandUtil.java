/*
 * Static helpers for the /flow command: info pages, the radius liquid fix and entering
 * height-setting mode. The constructor copies config switches into static fields that the pages
 * and fixRadius read, so it must run before they are used; until then every switch is false.
 * Session counters here and in other classes feed page three, and the area map records players
 * waiting to set a height.
 */
package com.github.FentaTo.Flow.Util;

import com.github.FentaTo.Flow.Flow;
import com.github.FentaTo.Flow.Mechanics.GravelClay;
import com.github.FentaTo.Flow.Mechanics.LimitedBucketLiquids;
import com.github.FentaTo.Flow.Mechanics.SpongeEvents;
import com.github.FentaTo.Flow.Misc.BucketControl;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUtil {
	
	private static Flow plugin;
	
	/**
	 * Config switches are read once in the constructor, so later config changes are not seen until
	 * a new instance is made.
	 */
	private static boolean water;
	private static boolean lava;
	private static boolean fix;
	private static boolean height;
	private static boolean rain;
	private static boolean bucket;
	private static boolean sponge;
	private static boolean limited;
	private static boolean clay;
	private static boolean fixBelow;
	private static boolean radial;
	/**
	 * flowFixCount accumulates across calls and is also raised from LiquidUtil, while fixCount is
	 * reset at the start of each fixRadius call and holds only that run's total.
	 */
	public static int flowFixCount;
	public static int fixCount;

	public CommandUtil(Flow instance) {
		plugin = instance;
		water = plugin.getConfig().getBoolean("enableWater");
		lava = plugin.getConfig().getBoolean("enableLava");
		fix = plugin.getConfig().getBoolean("commandFix");
		height = plugin.getConfig().getBoolean("heightSetting");
		rain = plugin.getConfig().getBoolean("rainFill");
		bucket = plugin.getConfig().getBoolean("useBucketPerms");
		sponge = plugin.getConfig().getBoolean("enableSponges");
		limited = plugin.getConfig().getBoolean("limitBucketLiquids");
		clay = plugin.getConfig().getBoolean("changeGravelToClay");
		fixBelow = plugin.getConfig().getBoolean("fixBelow");
		radial = plugin.getConfig().getBoolean("radialFix");
	}
	
	/**
	 * Maps a player name to the chosen height level, 1 to 7; having an entry means the player is
	 * in height-setting mode.
	 */
	public static HashMap<String, Integer> area = new HashMap<String, Integer>();

	public static void sendPageOne(CommandSender player) {
		player.sendMessage(ChatColor.AQUA + "----------------" + ChatColor.BLUE + "Flow Info [1]" + ChatColor.AQUA
				+ "----------------");
		player.sendMessage(ChatColor.AQUA + "Plugin:" + ChatColor.BLUE + " Flow");
		player.sendMessage(ChatColor.AQUA + "Created by: " + ChatColor.BLUE + "ExampleAuthor");
		player.sendMessage(ChatColor.AQUA + "Use: " + ChatColor.BLUE + "Adding more functionality to liquids.");
		player.sendMessage(ChatColor.AQUA + "-----" + ChatColor.BLUE + "/flow info <page> - Pages: [1][2][3]" + ChatColor.AQUA + "-----");
	}
	
	public static void sendPageTwo(CommandSender player) {
		player.sendMessage(ChatColor.AQUA + "----------------" + ChatColor.BLUE + "Flow Info [2]" + ChatColor.AQUA
				+ "----------------");
		player.sendMessage(ChatColor.BLUE + "/flow info <#> " + ChatColor.AQUA + "= show these pages of help.");
		// Commands whose config switch is off are left off the help page.
		if(fix == true) {
			player.sendMessage(ChatColor.BLUE + "/flow fix <#> " + ChatColor.AQUA + "= Fix streams within the specified radius, the number of times given.");
		}
		if(height == true) {
			player.sendMessage(ChatColor.BLUE + "/flow height <#> " + ChatColor.AQUA + "= set the height of a liquid interactively.");
		}
		player.sendMessage(ChatColor.AQUA + "-----" + ChatColor.BLUE + "/flow info <page> - Pages: [1][2][3]" + ChatColor.AQUA + "-----");
	}
	
	public static void sendPageThree(CommandSender player) {
		player.sendMessage(ChatColor.AQUA + "----------------" + ChatColor.BLUE + "Flow Info [3]" + ChatColor.AQUA
				+ "----------------");
		// Each line after this one is gated by its feature switch; the total changed-block count
		// always shows.
		player.sendMessage(ChatColor.AQUA + "Flow has changed " + ChatColor.BLUE + flowFixCount + ChatColor.AQUA + " blocks this session!");
		if(rain == true) {
			player.sendMessage(ChatColor.AQUA + "Flow has filled " + ChatColor.BLUE + LiquidUtil.bucketCount + ChatColor.AQUA + " buckets this session!");
		}
		if(bucket == true) {
			player.sendMessage(ChatColor.AQUA + "Flow has prevented " + ChatColor.BLUE + BucketControl.bucketPlace + ChatColor.AQUA + " unauthorized bucket uses this session!");
		}
		if(sponge == true) {			
			player.sendMessage(ChatColor.AQUA + "Effects have been added to " + ChatColor.BLUE + SpongeEvents.spongesPlaced + ChatColor.AQUA + " sponges this session!");
		}
		if(limited == true) {
			player.sendMessage(ChatColor.AQUA + "Flow has limited " + ChatColor.BLUE + LimitedBucketLiquids.limitedWater + ChatColor.AQUA + " liquids this session!");
		}
		if(clay == true) {
			player.sendMessage(ChatColor.AQUA + "Flow has changed " + ChatColor.BLUE + GravelClay.claySet + ChatColor.AQUA + " gravel blocks to clay blocks this session!");
		}
		player.sendMessage(ChatColor.AQUA + "-----" + ChatColor.BLUE + "/flow info <page> - Pages: [1][2][3]" + ChatColor.AQUA + "-----");
	}
	
	public static boolean fixRadius(Player player, CommandSender sender, int rad) {
		sender.sendMessage(ChatColor.AQUA + "Flow is now fixing liquids within " + ChatColor.BLUE + rad + ChatColor.AQUA + " blocks!");
		fixCount = 0;
		World w = player.getWorld();
		// The scan centres on the block one below the player's feet, so y is that block's height.
		Block block = (new Location(w, player.getLocation().getX(), player.getLocation().getY() - 1, player.getLocation().getZ())).getBlock();
		int x = block.getX();
		int y = block.getY();
		int z = block.getZ();
		// Scans a cube of side 2*rad+1, e.g. rad 2 visits 5*5*5 = 125 blocks; a negative rad
		// visits none and reports 0 changed.
		for (int counterX = x - rad; counterX <= x + rad; counterX++) {
			for (int counterY = y - rad; counterY <= y + rad; counterY++) {
				for (int counterZ = z - rad; counterZ <= z + rad; counterZ++) {
					Block stream = w.getBlockAt(counterX, counterY, counterZ);
					// Only liquid blocks whose data value is neither 0 nor 8 are candidates.
					if (stream.isLiquid() && stream.getData() != 0 && stream.getData() != 8) {
						// With fixBelow only liquids at or below the block under the player are fixed
						if (fixBelow && (stream.getY() > y)) {
							continue;
						}
						// With radialFix only the single layer at y is fixed, narrowing the cube's
						// vertical extent to one block.
						if ((radial) && (stream.getY() != y)) {
							continue;
						}
						// Matching water or lava becomes the flowing type with data 0; once set to
						// water a block no longer passes the lava test, so each block is counted
						// once.
						if(water == true && (stream.getType() == Material.WATER || stream.getType() == Material.STATIONARY_WATER)) {
							stream.setType(Material.WATER);
							stream.setData((byte) 0);
							fixCount++;
							flowFixCount++;
						}
						if(lava == true && (stream.getType() == Material.LAVA || stream.getType() == Material.STATIONARY_LAVA)) {
							stream.setType(Material.LAVA);
							stream.setData((byte) 0);
							fixCount++;
							flowFixCount++;
						}
					}
				}
			}
		}
		sender.sendMessage(ChatColor.AQUA + "Flow has changed " + ChatColor.BLUE + fixCount + ChatColor.AQUA + " blocks!");
		// Always returns true, whatever was changed.
		return true;
	}

	public static void heightPageOne(CommandSender sender) {
		sender.sendMessage(ChatColor.BLUE + "To set liquid height:");
		sender.sendMessage(ChatColor.AQUA + "1.) /flow height #");
		sender.sendMessage(ChatColor.AQUA + "2.) Click on a block!");
	}

	/**
	 * Rejects levels outside 1 to 7, e.g. 0 or 8, with a message and no change to area.
	 */
	public static void sendNumber(Player player, CommandSender sender, int level) {
		if(level > 7 || level < 1) {
			player.sendMessage(ChatColor.RED + "Liquid height values = <1-7> (1 is the tallest)");
			return;
		}
		String name = player.getName();
		// A player already in the map keeps the earlier level; a second call only reports that the
		// mode is active.
		if(area.containsKey(name) == false) {
			player.sendMessage(ChatColor.AQUA + "Setting height to: " + ChatColor.BLUE + level);
			area.put(name, level);
		} else {
			player.sendMessage(ChatColor.RED + "You are already in height-setting mode!");
		}
	}
}
