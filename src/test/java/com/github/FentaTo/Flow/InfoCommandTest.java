/*
 * Tests /flow info. With commandFix off and heightSetting on, page 2 lists the info and height
 * lines under a header and over a footer naming pages 1 to 3. Page 4 prints the usage line
 * instead, and a page that is not a number is refused.
 */
package com.github.FentaTo.Flow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfoCommandTest
{
    @TempDir
    Path dir;

    @Test
    void infoPagesAndUsage() throws Exception
    {
        Server server = Servers.start(dir, "commandFix: false", "heightSetting: true");
        Servers.run(server, "player Steve 0 64 0 flow.user flow.info", "Steve /flow info 2", "Steve /flow info 4");

        assertEquals(List.of(
                "Steve: ----------------Flow Info [2]----------------",
                "Steve: /flow info <#> = show these pages of help.",
                "Steve: /flow height <#> = set the height of a liquid interactively.",
                "Steve: -----/flow info <page> - Pages: [1][2][3]-----",
                "Steve: /flow [info <1-3> | fix <radius> | height <1-7>]"), server.output);
    }

    @Test
    void refusals() throws Exception
    {
        Server server = Servers.start(dir);
        // Bob has flow.info but not flow.user, and neither his bare /flow nor info 1 prints
        // anything.
        Servers.run(server, "player Alex 0 64 0 flow.user flow.info", "Alex /flow info two",
                "player Bob 0 64 0 flow.info", "Bob /flow", "Bob /flow info 1");

        assertEquals(List.of("Alex: The page must be an integer!"), server.output);
    }
}
