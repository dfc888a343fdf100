// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender {
    /** The player who last hit this one, or null. */
    Player getKiller();

    PlayerInventory getInventory();

    void setScoreboard(Scoreboard scoreboard);

    void setGameMode(GameMode mode);

    void setHealth(double health);

    void setFoodLevel(int value);

    void setLevel(int level);

    /** Fires EntityDamageEvent and, unless it is cancelled, lowers the health; at 0 the player dies. */
    void damage(double amount);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    void sendTitle(String title, String subtitle);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
