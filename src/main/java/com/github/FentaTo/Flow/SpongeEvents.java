/*
 * Makes sponges clear and hold back water and lava. When a player with the permission places a
 * sponge, every matching liquid in a cube of spongeRadius around it is set to air. With
 * spongeLiquidFix on, blockChange first records each removed liquid's state in area, keyed by the
 * sponge's location, and breaking that sponge makes checkIfBroken put those liquids back. Flow
 * events are cancelled when a sponge lies near the block the liquid would reach. With
 * spongeLiquidFix off, breaking a sponge instead sets data value 2 on liquids in a cube one block
 * wider than the radius.
 */
package com.github.FentaTo.Flow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class SpongeEvents implements Listener {
    private final Flow plugin;
    /**
     * Static, so the count is shared by every instance; it rises only after the permission check
     * passes and is never lowered here.
     */
    public static int spongesPlaced = 0;

    public SpongeEvents(Flow instance) {
        plugin = instance;
    }

    /**
     * Maps a sponge's block location to the liquid states it removed; filled by blockChange and
     * emptied per key by checkIfBroken.
     */
    public Map<Location, HashSet<BlockState>> area = new HashMap<Location, HashSet<BlockState>>();

    /**
     * Runs at HIGHEST and returns on cancelled events, so a placement cancelled by another
     * listener neither counts nor clears liquid.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void BPE(BlockPlaceEvent event) {
        if (event.isCancelled()) {
            return;
        }

        final Block placed = event.getBlock();
        // Read on every event, so changing the config takes effect without re-creating the
        // listener.
        final int radius = plugin.getConfig().getInt("spongeRadius");

        if (placed.getType() == Material.SPONGE) {

            if (!event.getPlayer().hasPermission("flow.sponges")) {
                event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use sponges!");
                event.setCancelled(true);
                return;
            }

            spongesPlaced++;

            final World world = placed.getWorld();
            final int x = placed.getX();
            final int y = placed.getY();
            final int z = placed.getZ();
            // The cube spans radius blocks each way, inclusive: radius 2 gives 5 positions per
            // axis, or 125 blocks scanned.
            final int minX = x - radius;
            final int minY = y - radius;
            final int minZ = z - radius;
            final int maxX = x + radius;
            final int maxY = y + radius;
            final int maxZ = z + radius;
            for (int counterX = minX; counterX <= maxX; counterX++) {
                for (int counterY = minY; counterY <= maxY; counterY++) {
                    for (int counterZ = minZ; counterZ <= maxZ; counterZ++) {

                        Block neighbor = world.getBlockAt(counterX, counterY, counterZ);
                        // The water branch turns a block to air before the lava test runs on the
                        // same neighbor, so one block is never handled twice.
                        if ((neighbor.getType() == Material.WATER || neighbor.getType() == Material.STATIONARY_WATER) && plugin.getConfig().getBoolean("enableWater")) {
                            if (plugin.getConfig().getBoolean("spongeLiquidFix")) {
                                blockChange(neighbor, placed);
                            }
                            else {
                                neighbor.setType(Material.AIR);
                            }
                        }

                        // enableWater and enableLava are checked separately, so either liquid can
                        // be left in place while the other is cleared.
                        if ((neighbor.getType() == Material.LAVA || neighbor.getType() == Material.STATIONARY_LAVA) && plugin.getConfig().getBoolean("enableLava")) {
                            if (plugin.getConfig().getBoolean("spongeLiquidFix")) {
                                blockChange(neighbor, placed);
                            }
                            else {
                                neighbor.setType(Material.AIR);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling the flow stops liquid from entering ground the sponge has cleared.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void BFTE(BlockFromToEvent event) {
        // enableSponges gates only this flow blocking, not placing or breaking.
        if (event.isCancelled() || !plugin.getConfig().getBoolean("enableSponges")) {
            return;
        }

        final Block changed = event.getBlock();
        final int radius = plugin.getConfig().getInt("spongeRadius");

        if (changed.getType() == Material.WATER || changed.getType() == Material.STATIONARY_WATER || changed.getType() == Material.LAVA || changed.getType() == Material.STATIONARY_LAVA) {
            // The scan centres on the destination block, not the source, so flow is blocked when
            // it would land within radius of a sponge.
            final Block block = event.getToBlock();
            final World world = block.getWorld();
            final int x = block.getX();
            final int y = block.getY();
            final int z = block.getZ();
            final int minX = x - radius;
            final int minY = y - radius;
            final int minZ = z - radius;
            final int maxX = x + radius;
            final int maxY = y + radius;
            final int maxZ = z + radius;
            for (int counterX = minX; counterX <= maxX; counterX++) {
                for (int counterY = minY; counterY <= maxY; counterY++) {
                    for (int counterZ = minZ; counterZ <= maxZ; counterZ++) {

                        Block neighbor = world.getBlockAt(counterX, counterY, counterZ);
                        if (neighbor.getType() == Material.SPONGE) {
                            event.setCancelled(true);
                            // One sponge is enough, so the scan stops at the first one found.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * The same permission is needed to break a sponge as to place one; without it the break is
     * cancelled and nothing is restored.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void BBE(BlockBreakEvent event) {
        if (event.isCancelled()) {
            return;
        }

        final Block destroyed = event.getBlock();
        final int radius = plugin.getConfig().getInt("spongeRadius");

        if (destroyed.getType() == Material.SPONGE) {

            if (!event.getPlayer().hasPermission("flow.sponges")) {
                event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use sponges!");
                event.setCancelled(true);
                return;
            }

            if (plugin.getConfig().getBoolean("spongeLiquidFix")) {
                // Restores the recorded liquids before the loop below, whose body does nothing
                // while spongeLiquidFix is on.
                checkIfBroken(destroyed.getLocation());
            }

            final World world = destroyed.getWorld();
            final int x = destroyed.getX();
            final int y = destroyed.getY();
            final int z = destroyed.getZ();
            // The extra block each way widens the cube: radius 2 covers 7 positions per axis, or
            // 343 blocks.
            final int minX = x - radius - 1;
            final int minY = y - radius - 1;
            final int minZ = z - radius - 1;
            final int maxX = x + radius + 1;
            final int maxY = y + radius + 1;
            final int maxZ = z + radius + 1;
            for (int counterX = minX; counterX <= maxX; counterX++) {
                for (int counterY = minY; counterY <= maxY; counterY++) {
                    for (int counterZ = minZ; counterZ <= maxZ; counterZ++) {

                        Block neighbor = world.getBlockAt(counterX, counterY, counterZ);
                        if (!plugin.getConfig().getBoolean("spongeLiquidFix")) {
                            if ((neighbor.getType() == Material.WATER || neighbor.getType() == Material.STATIONARY_WATER) && plugin.getConfig().getBoolean("enableWater")) {
                                // Only the block data is changed; the block's type stays as water.
                                neighbor.setData((byte) 2);
                            }

                            if ((neighbor.getType() == Material.LAVA || neighbor.getType() == Material.STATIONARY_LAVA) && plugin.getConfig().getBoolean("enableLava")) {
                                neighbor.setData((byte) 2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the liquid to air and saves its earlier state under the sponge's location for
     * checkIfBroken to restore.
     */
    public void blockChange(Block liquid, Block placed) {
        Location loc = placed.getLocation();
        BlockState blockstate = liquid.getState();
        // The state is captured before the block is cleared, so it still holds the liquid type and
        // data that checkIfBroken restores.
        // Each sponge location keeps its own set, so breaking one sponge restores only its liquid.
        if (!area.containsKey(loc)) {
            area.put(loc, new HashSet<BlockState>());
        }
        area.get(loc).add(blockstate);
        liquid.setType(Material.AIR);
    }

    // Restores the liquid states recorded for the sponge at the given location, and forgets them.
    public void checkIfBroken(Location loc) {
        // A location with no entry yields null from remove and returns early, so breaking a sponge
        // placed with spongeLiquidFix off does nothing here.
        if (area == null || loc == null) {
            return;
        }
        // remove both fetches the set and drops the key, so a later break at the same spot cannot
        // restore the same liquid twice.
        HashSet<BlockState> states = area.remove(loc);
        if (states == null) {
            return;
        }
        for (BlockState state : states) {
            Block b = state.getBlock();
            // Only cells that are still air are refilled, so blocks placed there while the sponge
            // stood are not overwritten.
            if (b.getType() == Material.AIR) {
                // Passing true forces the saved type back even though the block is now air.
                state.update(true);
            }
        }
    }
}
