/*
 * Tests limitBucketLiquids with limitIce. Water poured from a bucket and the water beside broken
 * ice are removed after a delay, and poured lava after a longer one. When the pour or the melt is
 * cancelled, nothing nearby is taken.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LimitedBucketTest
{
    @TempDir
    Path dir;

    @Test
    void pouredLiquidAndMeltedIceGoLater() throws Exception
    {
        Server server = Servers.start(dir, "limitBucketLiquids: true", "limitIce: true", "enableWater: true", "enableLava: true");
        Servers.run(server, "player Steve 0 66 0", "pour Steve 0 64 0 UP WATER_BUCKET", "pour Steve 5 64 0 UP LAVA_BUCKET",
                "set 10 64 0 ICE", "set 11 64 0 STATIONARY_WATER", "break Steve 10 64 0", "tick 14");
        // After 14 ticks the poured water at 0 65 0 and the still water at 11 64 0, beside the
        // broken ice, are both still there; the 15th tick removes them.
        assertBlock(server, 0, 65, 0, Material.WATER, 0);
        assertBlock(server, 11, 64, 0, Material.STATIONARY_WATER, 0);

        server.action("tick 1");
        assertBlock(server, 0, 65, 0, Material.AIR, 0);
        assertBlock(server, 11, 64, 0, Material.AIR, 0);
        assertBlock(server, 5, 65, 0, Material.LAVA, 0);

        // The lava lasts longer: still present after 129 ticks in all, air at tick 130.
        server.action("tick 114");
        assertBlock(server, 5, 65, 0, Material.LAVA, 0);
        server.action("tick 1");
        assertBlock(server, 5, 65, 0, Material.AIR, 0);
    }

    @Test
    void cancelledPourOrMeltTakesNothing() throws Exception
    {
        // useBucketPerms cancels Bob's pour, since he lacks flow.buckets, and preventIceMelt
        // cancels the fade; 20 ticks later the water at 0 65 1 and 11 64 0 is untouched.
        Server server = Servers.start(dir, "limitBucketLiquids: true", "limitIce: true", "preventIceMelt: true", "useBucketPerms: true", "enableWater: true");
        Servers.run(server, "player Bob 0 66 0", "set 0 65 1 STATIONARY_WATER", "pour Bob 0 64 0 UP WATER_BUCKET",
                "set 10 64 0 ICE", "set 11 64 0 STATIONARY_WATER", "fade 10 64 0 STATIONARY_WATER", "tick 20");

        assertBlock(server, 0, 65, 1, Material.STATIONARY_WATER, 0);
        assertBlock(server, 10, 64, 0, Material.ICE, 0);
        assertBlock(server, 11, 64, 0, Material.STATIONARY_WATER, 0);
    }
}
