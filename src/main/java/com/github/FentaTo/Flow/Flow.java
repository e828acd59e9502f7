/*
 * Enables the plug-in by writing the default config if needed and copying spongeLiquidFix into the
 * static restoring flag. It then builds the command and liquid helpers and registers five
 * listeners every time, plus three more only when limitBucketLiquids, enableSponges or
 * useBucketPerms is true. With rainFill on, it also schedules a repeating task that hands each
 * player in a storm, outside LiquidUtil's biome list, to LiquidUtil.fillBuckets. The /flow
 * executor is attached last.
 */
package com.github.FentaTo.Flow;

import com.github.FentaTo.Flow.Mechanics.GravelClay;
import com.github.FentaTo.Flow.Mechanics.HeightSetEvent;
import com.github.FentaTo.Flow.Mechanics.LimitedBucketLiquids;
import com.github.FentaTo.Flow.Mechanics.MeltFreeze;
import com.github.FentaTo.Flow.Mechanics.RedstoneControl;
import com.github.FentaTo.Flow.Mechanics.SpongeEvents;
import com.github.FentaTo.Flow.Misc.BucketControl;
import com.github.FentaTo.Flow.Misc.CraftingPermissions;
import com.github.FentaTo.Flow.Util.CommandUtil;
import com.github.FentaTo.Flow.Util.LiquidUtil;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The start: reads the config and registers the current version's listeners and /flow.
 */
public class Flow extends JavaPlugin
{
    /**
     * spongeLiquidFix: a broken sponge puts back the water it drained, instead of letting the water
     * around flow back in.
     */
    public static boolean restoring;

    @Override
    public void onEnable()
    {
        // Runs before any getConfig call, so the keys read below come from the file written from
        // the jar's defaults when the data folder has none.
        saveDefaultConfig();
        // Read once at enable, so a later change to the file does not reach this flag through this
        // code.
        restoring = getConfig().getBoolean("spongeLiquidFix");

        // Both helpers are built and not kept; later code here reaches LiquidUtil only through its
        // static members.
        new CommandUtil(this);
        new LiquidUtil(this);

        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new GravelClay(this), this);
        pm.registerEvents(new HeightSetEvent(this), this);
        pm.registerEvents(new MeltFreeze(this), this);
        pm.registerEvents(new RedstoneControl(this), this);
        pm.registerEvents(new CraftingPermissions(this), this);

        if(getConfig().getBoolean("limitBucketLiquids"))
        {
            pm.registerEvents(new LimitedBucketLiquids(this), this);
        }

        if(getConfig().getBoolean("enableSponges"))
        {
            pm.registerEvents(new SpongeEvents(this), this);
        }

        if(getConfig().getBoolean("useBucketPerms"))
        {
            pm.registerEvents(new BucketControl(this), this);
        }

        // Once a second in a storm, where rain falls as water, empty buckets fill up.
        if(getConfig().getBoolean("rainFill"))
        {
            // The biome list is filled only when rain filling is on, and before the task's first
            // run reads it.
            LiquidUtil.initBiomesArray();

            // Delay and period are both 20 ticks, so the first check comes one second after
            // enabling and then once a second; RainFillTest sees no water bucket at tick 19 and
            // sees them at tick 20.
            getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
            {
                @Override
                public void run()
                {
                    for(Player p : getServer().getOnlinePlayers())
                    {
                        // The storm is checked on the player's world and the biome on the block
                        // the player stands in, so a player in a listed biome is skipped even
                        // during a storm.
                        if(p.getWorld().hasStorm() && !LiquidUtil.biomes.contains(p.getLocation().getBlock().getBiome()))
                        {
                            LiquidUtil.fillBuckets(p);
                        }
                    }
                }
            }, 20L, 20L);
        }

        // getCommand returns null when plugin.yml declares no flow command, so that declaration
        // has to exist for this line to work.
        getCommand("flow").setExecutor(new BaseCommand(this));
    }
}
