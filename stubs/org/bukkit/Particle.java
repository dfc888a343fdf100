// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit;

public enum Particle {
    CRIT_MAGIC, LAVA, REDSTONE
}
