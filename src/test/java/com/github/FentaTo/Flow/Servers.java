/*
 * Helpers that start a Server on a config.yml holding exactly the given lines, run console actions
 * on it in order, and compare one block's type and data.
 */
package com.github.FentaTo.Flow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;

/** Loads Flow into a stand-in server as a server does, with these config.yml lines over the defaults. */
final class Servers
{
    static Server start(Path dataFolder, String... config) throws Exception
    {
        // Replaces any config.yml already there, so tests sharing one TempDir can start several
        // servers in turn.
        Files.write(dataFolder.resolve("config.yml"), List.of(config));
        Server server = new Server();
        server.load(dataFolder);
        return server;
    }

    static Server run(Server server, String... actions)
    {
        for(String action : actions)
        {
            server.action(action);
        }
        return server;
    }

    static void assertBlock(Server server, int x, int y, int z, Material type, int data)
    {
        Block b = server.world.getBlockAt(x, y, z);
        // Type and data are compared as one string, so a failure shows both, with the block's
        // coordinates as the message.
        assertEquals(type + " " + data, b.getType() + " " + b.getData(), x + " " + y + " " + z);
    }
}
