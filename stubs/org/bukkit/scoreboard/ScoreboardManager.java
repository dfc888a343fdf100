// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    /** An empty scoreboard: no objectives, nothing in the sidebar. */
    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
