/*
 * Tests the rain fill task. With three empty buckets and rainFillAmount 2, a player in a plains
 * storm holds two water buckets one second in, and none in a desert storm or on clear plains. A
 * stack of three buckets with amount 1 keeps two empty ones in its slot, and the water bucket goes
 * to the next slot.
 */
package com.github.FentaTo.Flow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RainFillTest
{
    @TempDir
    Path dir;

    private int waterBucketsAfterASecond(String biome, String weather) throws Exception
    {
        Server server = Servers.start(dir, "rainFill: true", "rainFillAmount: 2");
        Servers.run(server, "player Steve 0 64 0", "give Steve BUCKET 3", "biome " + biome, "weather " + weather, "tick 19");
        // After 19 ticks the repeating task has not run yet; the 20th tick is its first run.
        assertEquals(0, server.getPlayer("Steve").getInventory().all(Material.WATER_BUCKET).size());
        server.action("tick 1");
        return server.getPlayer("Steve").getInventory().all(Material.WATER_BUCKET).size();
    }

    @Test
    void rainFillsEmptyBucketsWhereRainFallsAsWater() throws Exception
    {
        // rainFillAmount 2 caps the fill at two of the three buckets.
        assertEquals(2, waterBucketsAfterASecond("PLAINS", "storm"));
        // DESERT fills nothing even in a storm, so it is among the biomes the task skips.
        assertEquals(0, waterBucketsAfterASecond("DESERT", "storm"));
        assertEquals(0, waterBucketsAfterASecond("PLAINS", "clear"));
    }

    @Test
    void aStackOfBucketsKeepsTheBucketsItDoesNotFill() throws Exception
    {
        Server server = Servers.start(dir, "rainFill: true", "rainFillAmount: 1");
        Servers.run(server, "player Steve 0 64 0", "weather storm");
        server.getPlayer("Steve").getInventory().setItem(0, new ItemStack(Material.BUCKET, 3));
        Servers.run(server, "tick 20", "inventory Steve");

        // Slot 0 keeps BUCKET 2 and slot 1 gets WATER_BUCKET 1: one bucket of the stack was
        // filled.
        assertEquals(List.of("0 BUCKET 2", "1 WATER_BUCKET 1"), server.output);
    }
}
