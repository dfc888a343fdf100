// Part of a stand-in for the server (see README.md): its one Player, shown on the console.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_9_R1.EntityPlayer;
import net.minecraft.server.v1_9_R1.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_9_R1.Console;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
    private final Console console;
    private final String name;
    private final boolean op;
    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
    private final PlayerInventory inventory = new PlayerInventory();
    /** Each effect with the time, in ms, at which it wears off. */
    private final Map<PotionEffectType, Long> effects = new ConcurrentHashMap<PotionEffectType, Long>();
    private volatile Location location;
    private volatile Scoreboard scoreboard;
    private volatile GameMode gameMode = GameMode.SURVIVAL;
    private volatile double health = 20;
    private volatile int foodLevel = 20;
    private volatile int level;
    private volatile Player killer;

    public CraftPlayer(Console console, String name, boolean op, Location location, Scoreboard scoreboard) {
        this.console = console;
        this.name = name;
        this.op = op;
        this.location = location;
        this.scoreboard = scoreboard;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void sendMessage(String message) {
        console.print("[" + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle) {
        String under = Console.strip(subtitle);
        sendMessage("title: " + title + (under.isEmpty() ? "" : " / " + under));
    }

    public void spawnParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        sendMessage("particles: " + count + " " + particle + " at " + at);
    }

    /** A copy: changing it does not move the player. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        // No PlayerTeleportEvent is fired, as Bukkit does for a player's teleport.
        location = to.clone();
        console.print(name + " -> " + to);
        return true;
    }

    /** Walks there: no teleport. */
    public void walk(Location to) {
        location = to;
    }

    public void remove() {
        getWorld().removeEntity(this);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Only the type and end time are kept, so the amplifier is lost, unlike Bukkit.
        effects.put(effect.getType(), System.currentTimeMillis() + effect.getDuration() * 50L);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** The effects that have not yet worn off. */
    public List<PotionEffectType> getActiveEffects() {
        List<PotionEffectType> active = new ArrayList<PotionEffectType>();
        for (Map.Entry<PotionEffectType, Long> effect : effects.entrySet()) {
            if (effect.getValue() > System.currentTimeMillis()) {
                active.add(effect.getKey());
            }
        }
        return active;
    }

    public synchronized void damage(double amount) {
        if (health <= 0 || console.getPluginManager().callEvent(new EntityDamageEvent(this)).isCancelled()) {
            return;
        }
        health = Math.max(0, health - amount);
        if (health > 0) {
            return;
        }
        String message = killer == null ? name + " died" : name + " was slain by " + killer.getName();
        PlayerDeathEvent death = console.getPluginManager().callEvent(new PlayerDeathEvent(this, message));
        if (death.getDeathMessage() != null) {
            console.broadcastMessage(death.getDeathMessage());
        }
        if (!death.getKeepInventory()) {
            inventory.clear();
        }
        // The player is put back at spawn at once with 20 health, with no PlayerRespawnEvent as in
        // Bukkit. Food and level stay as they were.
        if (health <= 0) {
            teleport(getWorld().getSpawnLocation());
            health = 20;
        }
    }
}
