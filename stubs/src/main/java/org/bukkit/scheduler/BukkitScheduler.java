// Stand-in for the Bukkit type org.bukkit.scheduler.BukkitScheduler: tasks run when the server's clock reaches them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		final int id;
		final Runnable runnable;
		final long period;
		long due;

		Task(int id, Runnable runnable, long due, long period) {
			this.id = id;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, task, now + Math.max(1, delay), period));
		return lastId;
	}

	/** The clock runs the given number of ticks; at each, every task due then runs, the earliest scheduled first. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (Task t; (t = tasks.stream().filter(d -> d.due <= now).min(Comparator.comparingInt(d -> d.id)).orElse(null)) != null;) {
				if (t.period > 0) {
					t.due += t.period;
				} else {
					tasks.remove(t);
				}
				t.runnable.run();
			}
		}
	}
}
