/*
 * Cancels damage to players that the match rules forbid, deciding from the Teams name lists and
 * EndGame.GameEnded, and registers itself as a listener when constructed.
 */
package me.bukkit.sking3000;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class OnHit implements Listener{
	public OnHit(MainClass plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	/**
	 * Both static fields are overwritten by every damage event to any entity, so they hold only
	 * the values from the most recent event.
	 */
	public static Entity entity;
	public static Player killer;
	@EventHandler
	public void onPlaerDemageEvent(EntityDamageEvent e){
		
		entity = e.getEntity();
		killer = entity instanceof Player ? ((Player) entity).getKiller() : null;
		if (entity instanceof Player){
			// The checks run in order: team players are protected once EndGame.GameEnded is true,
			// then dead and waiting players, then same-team hits. A red player hitting a blue one
			// passes every check.
			if((Teams.redTeam.contains(entity.getName()) || Teams.blueTeam.contains(entity.getName())) && EndGame.GameEnded==true){
				e.setCancelled(true);
			}else if(Teams.Deads.contains(entity.getName()) || Teams.Waiting.contains(entity.getName())){
				e.setCancelled(true);
			}
			else if(killer != null && Teams.blueTeam.contains(killer.getName()) && Teams.blueTeam.contains(entity.getName())){
				e.setCancelled(true);
			}
			else if(killer != null && Teams.redTeam.contains(killer.getName()) && Teams.redTeam.contains(entity.getName())){
				e.setCancelled(true);
			}
		}
	}
	
}
