package me.bukkit.sking3000;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particles of the game, each shown as the org.bukkit.Particle of the same name.
 */
public enum ParticleEffect {
	CRIT_MAGIC, REDSTONE, LAVA;

	/**
	 * Shows amount particles at center, spread by the offsets at the given speed, to every player in
	 * center's world within range blocks of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range){
		for(Player pl : center.getWorld().getPlayers()){
			if(pl.getLocation().distanceSquared(center) <= range * range){
				pl.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}
}
