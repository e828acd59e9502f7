/*
 * Tests the sponge listeners on a 7 by 7 layer of still water. A sponge placed with flow.sponges
 * drains the water within radius 2 and cancels flows into the drained area. Breaking it refills
 * that area with still water when spongeLiquidFix is true, or leaves it empty when false. Placing
 * or breaking without the permission is cancelled with a message.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import com.github.FentaTo.Flow.Mechanics.SpongeEvents;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpongeTest
{
    @TempDir
    Path dir;

    /** A 7x7 layer of still water at y 64 around 0 64 0, and a sponge placed in its middle (radius 2). */
    private Server spongeInWater(String liquidFix) throws Exception
    {
        Server server = Servers.start(dir, "enableSponges: true", "spongeRadius: 2", "spongeLiquidFix: " + liquidFix);
        for(int x = -3; x <= 3; x++)
        {
            for(int z = -3; z <= 3; z++)
            {
                server.world.getBlockAt(x, 64, z).setType(Material.STATIONARY_WATER);
            }
        }
        return Servers.run(server, "player Steve 0 66 0 flow.sponges", "place Steve 0 64 0 SPONGE");
    }

    @Test
    void placedSpongeDrainsAndKeepsFlowOut() throws Exception
    {
        // spongesPlaced is static, so the test counts the one placement from its value before.
        int placed = SpongeEvents.spongesPlaced;
        // The water at x 3, outside the radius, is kept from flowing west into x 2, while its flow
        // up from 3 64 2 lands outside the area and goes ahead with data 0 + 1 = 1.
        Server server = Servers.run(spongeInWater("true"), "flow 3 64 0 WEST", "flow 3 64 2 UP");

        assertEquals(placed + 1, SpongeEvents.spongesPlaced);
        assertBlock(server, 0, 64, 0, Material.SPONGE, 0);
        // -2 64 2 is a corner of the 5 by 5 square around the sponge, so the drained area is that
        // square and not a circle.
        assertBlock(server, -2, 64, 2, Material.AIR, 0);
        // x 3 lies one beyond radius 2 and keeps its water.
        assertBlock(server, 3, 64, 0, Material.STATIONARY_WATER, 0);
        assertBlock(server, 2, 64, 0, Material.AIR, 0);
        assertBlock(server, 3, 65, 2, Material.WATER, 1);
    }

    @Test
    void brokenSpongeGivesTheWaterBack() throws Exception
    {
        // With the fix on, the drained area is refilled with still water, at the corner 2 64 -2
        // and at -1 64 0, while 0 65 0 above the sponge stays air.
        Server restored = Servers.run(spongeInWater("true"), "break Steve 0 64 0");
        assertBlock(restored, 2, 64, -2, Material.STATIONARY_WATER, 0);
        assertBlock(restored, -1, 64, 0, Material.STATIONARY_WATER, 0);
        assertBlock(restored, 0, 65, 0, Material.AIR, 0);

        Server flowing = Servers.run(spongeInWater("false"), "break Steve 0 64 0");
        // With the fix off, the drained blocks stay air; the test expects data 2 on the blocks two
        // out along an axis and 0 at one out.
        assertBlock(flowing, -2, 64, 0, Material.AIR, 2);
        assertBlock(flowing, 0, 64, 2, Material.AIR, 2);
        assertBlock(flowing, -1, 64, 0, Material.AIR, 0);
    }

    @Test
    void withoutPermissionPlaceAndBreakAreCancelled() throws Exception
    {
        Server server = Servers.start(dir, "enableSponges: true");
        // Bob has no permissions; the sponge at 5 64 0 is set directly, so only the placement at 0
        // 64 0 and the break involve him.
        Servers.run(server, "player Bob 0 66 0", "set 0 64 0 STATIONARY_WATER", "set 1 64 0 STATIONARY_WATER", "set 5 64 0 SPONGE",
                "place Bob 0 64 0 SPONGE", "break Bob 5 64 0");

        assertBlock(server, 0, 64, 0, Material.STATIONARY_WATER, 0);
        assertBlock(server, 1, 64, 0, Material.STATIONARY_WATER, 0);
        assertBlock(server, 5, 64, 0, Material.SPONGE, 0);
        // Both refusals print the same line.
        assertEquals(List.of("Bob: You don't have permission to use sponges!", "Bob: You don't have permission to use sponges!"), server.output);
    }
}
