/*
 * Tests /flow height. A player with flow.height picks a level from 1 to 7, which stays pending
 * until a click on a block. The liquid beside the clicked face then takes that level and the
 * player is told. Bad levels, a second request while one is pending, and a value that is not a
 * number are refused with messages.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.BlockFace;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HeightTest
{
    @TempDir
    Path dir;

    @Test
    void clickBesideWaterSetsTheChosenHeight() throws Exception
    {
        Server server = Servers.start(dir, "heightSetting: true", "enableWater: true");
        Servers.run(server, "player Hana 0 66 0 flow.user flow.height", "set 0 64 0 STONE", "set 1 64 0 STATIONARY_WATER",
                "Hana /flow height 3");
        // A click into the air has no clicked block; the height stays pending.
        server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayer("Hana"), null, BlockFace.DOWN));
        // EAST from the stone at 0 64 0 is 1 64 0, whose still water takes data 3 and keeps its
        // STATIONARY_WATER type.
        server.action("click Hana 0 64 0 EAST");

        assertBlock(server, 1, 64, 0, Material.STATIONARY_WATER, 3);
        // Only two lines, so the earlier click into the air printed nothing.
        assertEquals(List.of("Hana: Setting height to: 3", "Hana: The height has been changed!"), server.output);
    }

    @Test
    void refusals() throws Exception
    {
        Server server = Servers.start(dir, "heightSetting: true");
        // 0 and 8 lie outside 1 to 7; after height 2 the mode is pending, so 4 is refused; "high"
        // gets the integer message.
        Servers.run(server, "player Ravi 0 66 0 flow.user flow.height", "Ravi /flow height 0", "Ravi /flow height 8",
                "Ravi /flow height 2", "Ravi /flow height 4", "Ravi /flow height high");

        assertEquals(List.of("Ravi: Liquid height values = <1-7> (1 is the tallest)", "Ravi: Liquid height values = <1-7> (1 is the tallest)",
                "Ravi: Setting height to: 2", "Ravi: You are already in height-setting mode!", "Ravi: Height must be an integer!"), server.output);
    }
}
