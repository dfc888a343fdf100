// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent {
    private final Player player;
    private boolean cancelled;

    public PlayerDropItemEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** A cancelled drop leaves the stack where it was. */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
