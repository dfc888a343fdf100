// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    /** The online player of that name, in any case, or null. */
    Player getPlayer(String name);

    /** Sends the message to every online player; returns how many got it. */
    int broadcastMessage(String message);

    ScoreboardManager getScoreboardManager();

    List<World> getWorlds();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    /** Whether the caller is on the server thread, the one that may change the world. */
    boolean isPrimaryThread();

    /** Disables the plug-ins and ends the process. */
    void shutdown();
}
