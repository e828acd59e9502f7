/*
 * Tests the gravel and sand conversions. Gravel beside still water turns to clay on a physics
 * update and raises both GravelClay.claySet and CommandUtil.flowFixCount by one. Sand beside lava
 * turns to obsidian, glass or stone, by the first of sandToObsidian, sandToGlass and sandToStone
 * that is true.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;

import com.github.FentaTo.Flow.Mechanics.GravelClay;
import com.github.FentaTo.Flow.Util.CommandUtil;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GravelClayTest
{
    @TempDir
    Path dir;

    @Test
    void gravelBesideWaterBecomesClay() throws Exception
    {
        // Both counters are static and outlive one server, so the test compares against their
        // values from before the start, not against zero.
        int clay = GravelClay.claySet;
        int changed = CommandUtil.flowFixCount;
        Server server = Servers.start(dir, "changeGravelToClay: true");
        Servers.run(server, "player Steve 0 66 0", "set 0 64 0 STATIONARY_WATER", "set 1 64 0 GRAVEL", "physics 0 64 0",
                "set 5 64 0 GRAVEL", "place Steve 6 64 0 STONE");

        assertBlock(server, 1, 64, 0, Material.CLAY, 0);
        assertEquals(clay + 1, GravelClay.claySet);
        assertEquals(changed + 1, CommandUtil.flowFixCount);
        // The gravel at x 5 has no water beside it, and placing stone next to it leaves it gravel.
        assertBlock(server, 5, 64, 0, Material.GRAVEL, 0);
    }

    @Test
    void sandBesideFlowingLavaChanges() throws Exception
    {
        String[][] rules = { { "sandToObsidian: true", "OBSIDIAN" }, { "sandToObsidian: false", "sandToGlass: true", "GLASS" },
                { "sandToObsidian: false", "sandToGlass: false", "sandToStone: true", "STONE" } };
        for(String[] rule : rules)
        {
            // copyOf drops each rule's last element, the expected material, leaving only config
            // lines; the second rule, for example, starts with sandToObsidian false and
            // sandToGlass true and expects GLASS.
            Server server = Servers.start(dir, Arrays.copyOf(rule, rule.length - 1));
            // Flowing lava with data 1 flows down, and that flow event alone converts the sand
            // beside it at x 1.
            Servers.run(server, "set 0 64 0 LAVA 1", "set 1 64 0 SAND", "flow 0 64 0 DOWN");
            assertBlock(server, 1, 64, 0, Material.valueOf(rule[rule.length - 1]), 0);
        }

        Server server = Servers.start(dir, "sandToObsidian: true");
        Servers.run(server, "set 0 64 0 STATIONARY_LAVA", "set 0 64 1 SAND", "physics 0 64 0");
        assertBlock(server, 0, 64, 1, Material.OBSIDIAN, 0);
        // Still lava converts the sand through a physics update, and the lava itself stays
        // STATIONARY_LAVA.
        assertBlock(server, 0, 64, 0, Material.STATIONARY_LAVA, 0);
    }
}
