/*
 * Cancels any bucket emptying by a player without flow.buckets, tells that player in red, and
 * counts the refusal in the static bucketPlace, which the info command reports.
 */
package com.github.FentaTo.Flow.Misc;

import com.github.FentaTo.Flow.Flow;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BucketControl implements Listener {
	
	/**
	 * Shared by all players for the whole session, and only ever raised here.
	 */
	public static int bucketPlace;
	
	public BucketControl(Flow instance) {}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void PBEE(PlayerBucketEmptyEvent event) {
		Player p = event.getPlayer();
		if ( p.hasPermission("flow.buckets") == false) {
			p.sendMessage(ChatColor.RED + "You don't have permission to use buckets!");
			event.setCancelled(true);
			bucketPlace++;
		}
	}
}
