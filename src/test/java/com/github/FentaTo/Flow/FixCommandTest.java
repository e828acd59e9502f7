/*
 * Tests /flow fix through Servers: inside the given radius around the player, flowing water and
 * lava become level 0, while blocks farther out keep their level. The count of changed blocks then
 * shows on info page 2. It also checks the refusals for a radius over maxFixRadius or one that is
 * not a number, and how fixBelow and radialFix narrow which layers are fixed.
 */
package com.github.FentaTo.Flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.github.FentaTo.Flow.Servers.assertBlock;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FixCommandTest
{
    @TempDir
    Path dir;

    @Test
    void fixTurnsStreamsWithinRadiusIntoSources() throws Exception
    {
        // The player stands at 0.5 65 0.5, so radius 2 reaches the water at x 1 and the lava at 0
        // 63 1 but not the water at x 5.
        Server server = Servers.start(dir, "commandFix: true", "maxFixRadius: 10", "fixBelow: false", "radialFix: false");
        Servers.run(server, "player Steve 0.5 65 0.5 flow.user flow.fix flow.info",
                "set 1 64 0 WATER 3", "set 0 63 1 STATIONARY_LAVA 2", "set 5 64 0 WATER 3",
                "Steve /flow fix 2", "Steve /flow info 2");

        assertBlock(server, 1, 64, 0, Material.WATER, 0);
        // The test expects STATIONARY_LAVA with data 2 to come out as LAVA with data 0, not as the
        // stationary type.
        assertBlock(server, 0, 63, 1, Material.LAVA, 0);
        assertBlock(server, 5, 64, 0, Material.WATER, 3);
        assertTrue(server.output.contains("Steve: Flow has changed 2 blocks!"));
        // Page 2 shows the fix line here with commandFix true; InfoCommandTest, with commandFix
        // false, sees the height line on that page instead.
        assertTrue(server.output.contains("Steve: /flow fix <#> = Fix streams within the specified radius, the number of times given."));
    }

    @Test
    void refusals() throws Exception
    {
        // With maxFixRadius 3, radius 4 is refused; the console line adds no output, since the
        // asserted list holds only Steve's two lines.
        Server server = Servers.start(dir, "commandFix: true", "maxFixRadius: 3");
        Servers.run(server, "player Steve 0 65 0 flow.user flow.fix", "set 1 64 0 WATER 3",
                "Steve /flow fix 4", "Steve /flow fix far", "console /flow fix 2");

        assertBlock(server, 1, 64, 0, Material.WATER, 3);
        assertEquals(List.of("Steve: That's over the maximum radius for this server!", "Steve: Radius must be an integer!"), server.output);
    }

    @Test
    void fixBelowAndRadialFixLeaveWhatTheyExclude() throws Exception
    {
        // Three water blocks stacked at x 1: at the player's level 65, and one and two below; the
        // same actions run on two servers, each start rewriting config.yml in the shared folder.
        String[] world = { "player Steve 0 65 0 flow.user flow.fix", "set 1 65 0 WATER 2", "set 1 64 0 WATER 2", "set 1 63 0 WATER 2", "Steve /flow fix 2" };

        // With fixBelow only the blocks under the player's level are fixed: y 64 and y 63 become 0
        // and y 65 keeps 2.
        Server below = Servers.run(Servers.start(dir, "fixBelow: true", "radialFix: false"), world);
        assertBlock(below, 1, 65, 0, Material.WATER, 2);
        assertBlock(below, 1, 64, 0, Material.WATER, 0);
        assertBlock(below, 1, 63, 0, Material.WATER, 0);

        // With radialFix only y 64, one below the player, is fixed; y 65 and y 63 both keep data
        // 2.
        Server radial = Servers.run(Servers.start(dir, "fixBelow: false", "radialFix: true"), world);
        assertBlock(radial, 1, 65, 0, Material.WATER, 2);
        assertBlock(radial, 1, 64, 0, Material.WATER, 0);
        assertBlock(radial, 1, 63, 0, Material.WATER, 2);
    }
}
