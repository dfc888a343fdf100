// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Runs a plug-in's tasks on the server thread; a tick is 50 ms. */
public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);

    /** Runs the task after delay ticks, then every period ticks. */
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    /** Stops every task of the plug-in that has not run yet or repeats. */
    void cancelTasks(Plugin plugin);
}
