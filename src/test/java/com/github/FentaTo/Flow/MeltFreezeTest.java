/*
 * Tests preventIceMelt, preventSnowMelt and preventIceFreeze. One world fires an ice-to-water
 * fade, a snow-to-air fade and a water-to-ice form. With all three keys true each event is
 * cancelled and the block stays as it was. With them false each block takes its new type.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeltFreezeTest
{
    @TempDir
    Path dir;

    /**
     * Each fade or form targets the block set just before it, two blocks apart, so one run checks
     * all three keys.
     */
    private static final String[] WORLD = { "set 0 64 0 ICE", "set 2 64 0 SNOW", "set 4 64 0 STATIONARY_WATER",
            "fade 0 64 0 STATIONARY_WATER", "fade 2 64 0 AIR", "form 4 64 0 ICE" };

    @Test
    void preventedMeltAndFreezeAreCancelled() throws Exception
    {
        Server server = Servers.run(Servers.start(dir, "preventIceMelt: true", "preventSnowMelt: true", "preventIceFreeze: true"), WORLD);

        assertBlock(server, 0, 64, 0, Material.ICE, 0);
        assertBlock(server, 2, 64, 0, Material.SNOW, 0);
        assertBlock(server, 4, 64, 0, Material.STATIONARY_WATER, 0);
    }

    @Test
    void withoutTheKeysIceAndSnowChange() throws Exception
    {
        Server server = Servers.run(Servers.start(dir, "preventIceMelt: false", "preventSnowMelt: false", "preventIceFreeze: false"), WORLD);

        assertBlock(server, 0, 64, 0, Material.STATIONARY_WATER, 0);
        assertBlock(server, 2, 64, 0, Material.AIR, 0);
        assertBlock(server, 4, 64, 0, Material.ICE, 0);
    }
}
