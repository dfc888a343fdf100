// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
    private final Player player;
    private String quitMessage;

    public PlayerQuitEvent(Player player, String quitMessage) {
        this.player = player;
        this.quitMessage = quitMessage;
    }

    public Player getPlayer() {
        return player;
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    /** null: no quit message is broadcast. */
    public void setQuitMessage(String quitMessage) {
        this.quitMessage = quitMessage;
    }
}
