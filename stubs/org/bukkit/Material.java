// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit;

public enum Material {
    AIR, ARROW, BOW, GOLDEN_APPLE, IRON_BOOTS, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_SWORD, LAPIS_BLOCK, REDSTONE_BLOCK
}
