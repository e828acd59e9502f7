/*
 * Tests redstoneStreamExtension. Flowing water with data 3 beside a powered stone ends at data 1
 * after a downward flow, but only when the key is true. A source block that flows keeps its type
 * and data 0.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RedstoneTest
{
    @TempDir
    Path dir;

    /**
     * Water with level 3 at 0 64 0 beside powered stone at x 1, then one flow from it straight
     * down.
     */
    private static final String[] WORLD = { "set 0 64 0 WATER 3", "set 1 64 0 STONE", "power 1 64 0", "flow 0 64 0 DOWN" };

    @Test
    void poweredNeighbourExtendsTheStream() throws Exception
    {
        // The flow action writes only the block below, so the change to data 1 at 0 64 0 comes
        // from the listener; with the key false it stays 3.
        assertBlock(Servers.run(Servers.start(dir, "redstoneStreamExtension: true", "enableWater: true"), WORLD), 0, 64, 0, Material.WATER, 1);
        assertBlock(Servers.run(Servers.start(dir, "redstoneStreamExtension: false", "enableWater: true"), WORLD), 0, 64, 0, Material.WATER, 3);
        // A source block that flows stays a source.
        assertBlock(Servers.run(Servers.start(dir, "redstoneStreamExtension: true", "enableWater: true"), "set 0 64 0 STATIONARY_WATER",
                "set 1 64 0 STONE", "power 1 64 0", "flow 0 64 0 DOWN"), 0, 64, 0, Material.STATIONARY_WATER, 0);
    }
}
