/*
 * Tests the permission gates. Crafting a sponge or ice needs flow.craft.sponge or flow.craft.ice;
 * without it the result is cleared and the player told. With useBucketPerms on, emptying a bucket
 * needs flow.buckets, and each refusal raises BucketControl.bucketPlace, which /flow info 3
 * reports.
 */
package com.github.FentaTo.Flow;

import static com.github.FentaTo.Flow.Servers.assertBlock;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.github.FentaTo.Flow.Misc.BucketControl;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PermissionsTest
{
    @TempDir
    Path dir;

    @Test
    void craftingNeedsItsPermission() throws Exception
    {
        Server server = Servers.start(dir);
        // Re-issuing player with the same name keeps that player and replaces its permissions: Bob
        // first has none, then both craft permissions, then none again.
        Servers.run(server, "player Bob 0 66 0", "craft Bob SPONGE", "craft Bob ICE",
                "player Bob 0 66 0 flow.craft.sponge flow.craft.ice", "craft Bob SPONGE", "craft Bob ICE", "player Bob 0 66 0");
        // Items that form no recipe leave no result.
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(new CraftingInventory(null), new InventoryView(server.getPlayer("Bob"))));

        // The recipe-less event, sent after Bob lost his permissions, adds no refusal line.
        assertEquals(List.of("Bob: You don't have permission to craft SPONGE!", "result: none", "Bob: You don't have permission to craft ICE!",
                "result: none", "result: SPONGE", "result: ICE"), server.output);
    }

    @Test
    void bucketsNeedTheirPermission() throws Exception
    {
        // bucketPlace is static, so the test counts from its value before the server starts.
        int prevented = BucketControl.bucketPlace;
        Server server = Servers.start(dir, "useBucketPerms: true", "limitBucketLiquids: false");
        Servers.run(server, "player Bob 0 66 0 flow.user flow.info", "pour Bob 0 64 0 UP WATER_BUCKET", "Bob /flow info 3",
                "player Ann 5 66 0 flow.buckets", "pour Ann 5 64 0 UP WATER_BUCKET");

        assertBlock(server, 0, 65, 0, Material.AIR, 0);
        assertEquals(prevented + 1, BucketControl.bucketPlace);
        assertTrue(server.output.contains("Bob: You don't have permission to use buckets!"));
        // The info page prints the session total, which has to match the counter after Bob's one
        // refused pour.
        assertTrue(server.output.contains("Bob: Flow has prevented " + BucketControl.bucketPlace + " unauthorized bucket uses this session!"));
        // Ann holds flow.buckets, so her pour goes through and water lands above 5 64 0.
        assertBlock(server, 5, 65, 0, Material.WATER, 0);
    }
}
