// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.entity;

public interface Arrow extends Entity {
}
