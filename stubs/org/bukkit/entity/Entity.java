// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    String getName();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void remove();
}
