// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.scheduler;

/** A task handed to the scheduler. */
public interface BukkitTask {
}
