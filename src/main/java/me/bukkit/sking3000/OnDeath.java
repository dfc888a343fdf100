/*
 * Enforces match rules through Bukkit events, using the static name collections in Teams: Waiting,
 * redTeam, blueTeam and Deads. Joining players are sent to the configured spawn. Quitting players
 * are removed from the waiting list or from the match, and team players who die are moved to Deads
 * and to a death area. When a team runs out of members, the other team is announced as winner,
 * EndGame.TeamColor is set, an EndGame thread is started and InGameTimer.time becomes -1.
 * Checkforwinners repeats that decision for quits and is guarded by EndGame.GameEnded.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnDeath implements Listener{
	/**
	 * Constructing the object is enough to register its handlers; each further instance registers
	 * them again.
	 */
	public OnDeath(MainClass plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	Teams TeamsScores = new Teams();
	/**
	 * Cancels damage to dead or waiting players and to a player hit by a member of their own team,
	 * using the damaged player's getKiller() as the attacker. Damage to entities that are not
	 * players is left alone.
	 */
	public void onPlaerDemageEvent(EntityDamageEvent e){
		Entity entity = e.getEntity();
		Player killer = entity instanceof Player ? ((Player) entity).getKiller() : null;
		if (entity instanceof Player){
			if(Teams.Deads.contains(entity.getName()) || Teams.Waiting.contains(entity.getName())){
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
	
	
	
	@EventHandler
	public void onplayerjoin(PlayerJoinEvent  e){
		Player player = e.getPlayer();
			// Each joining player is sent to spawn_x, spawn_y and spawn_z in the world they joined
			// into; getDouble gives 0 for any of these keys that is absent.
			Location spawn = new Location(player.getWorld(),MainClass.plugin.getConfig().getDouble("spawn_x"),MainClass.plugin.getConfig().getDouble("spawn_y")
					,MainClass.plugin.getConfig().getDouble("spawn_z"));
			player.teleport(spawn);
	}
	@EventHandler
	public void onplayerquit(PlayerQuitEvent e){
		Player player = e.getPlayer();
		// A null quit message suppresses the server's own announcement.
		e.setQuitMessage(null);
		// With 6 waiting and one quitting, 5 remain, so WaitingTimer.stop is set and the rest are
		// told. With 2 waiting, 1 remains, and StartGame.disable is set as well.
		if(Teams.Waiting.contains(player.getName())){
				Teams.Waiting.remove(player.getName());
				// Called after the removal, so the offset is 0 and the count already excludes the
				// leaver.
				OnGame.checknb(0);
			if(Teams.Waiting.size()<2){
				StartGame.disable=true;
			}
			if(Teams.Waiting.size()<6){
				WaitingTimer.stop=true;
				OnGame.broadcasttoinwait(prefix.error+"Someone left us and we are not enough to start :(");
			}
		}
		if(Teams.redTeam.contains(player.getName()) || Teams.blueTeam.contains(player.getName()) || Teams.Deads.contains(player.getName())){
			Location spawn = new Location(player.getWorld(),MainClass.plugin.getConfig().getDouble("spawn_x"),MainClass.plugin.getConfig().getDouble("spawn_y")
					,MainClass.plugin.getConfig().getDouble("spawn_z"));
			player.teleport(spawn);
			player.getInventory().clear();
			player.setGameMode(GameMode.SURVIVAL);
			player.removePotionEffect(PotionEffectType.ABSORPTION);
			player.removePotionEffect(PotionEffectType.REGENERATION);
			OnGame.broadcasttoingame(prefix.broadcast+prefix.usual+ChatColor.GOLD+player.getName()+ChatColor.AQUA
					+" left the game.");
			if(Teams.blueTeam.contains(player.getName()))
				Teams.blueTeam.remove(player.getName());
			if(Teams.redTeam.contains(player.getName()))
				Teams.redTeam.remove(player.getName());
			if(Teams.Deads.contains(player.getName()))
				Teams.Deads.remove(player.getName());
			// Runs after the name is removed from the team lists, so a team emptied by this quit
			// is detected.
			Checkforwinners();
			OnGame.checknb(0);
			player.sendMessage(prefix.usual+"You left the game.");
		}
	}
	@EventHandler
	public void ondeath(PlayerDeathEvent e){
		
		Player p = e.getEntity();
		if(Teams.blueTeam.contains(p.getName()) || Teams.redTeam.contains(p.getName())){
			// setKeepInventory(true) prevents the item drops and the inventory is then cleared, so
			// the items are lost without scattering. Blindness lasts 25 ticks, about 1.25 seconds
			// at 20 ticks per second.
			e.setKeepInventory(true);
			p.setHealth(20);
			p.setLevel(0);
			e.setDeathMessage(null);
			p.getInventory().clear();
			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 25, 1));
			ParticleEffect.LAVA.display(1, 0, 1, 0, 100, p.getLocation(), 100);
			// death_x, death_y and death_z are read with getDouble, which gives 0 for a missing
			// key.
			Location deatharea = new Location(p.getWorld(),MainClass.plugin.getConfig().getDouble("death_x"),
					MainClass.plugin.getConfig().getDouble("death_y"),MainClass.plugin.getConfig().getDouble("death_z"));
			p.teleport(deatharea);
		}
		// When InGameTimer.time is 0, the player is still blinded and moved but stays in their
		// team, and no win is checked.
		if(InGameTimer.time==0)
			return;
		// When the last blue player dies, blueTeam becomes empty, Red is announced and time
		// becomes -1, a value the check above does not stop on.
		if(Teams.blueTeam.contains(p.getName())){
			Teams.blueTeam.remove(p.getName());
			Teams.Deads.add(p.getName());
			if(Teams.blueTeam.isEmpty()){
				Bukkit.broadcastMessage(prefix.broadcast+prefix.success+ChatColor.DARK_RED+"Red Team Won The Match");
				EndGame.TeamColor="Red";
				new Thread(new EndGame()).start();
				InGameTimer.time=-1;
			}
		}else if(Teams.redTeam.contains(p.getName())){
			Teams.redTeam.remove(p.getName());
			Teams.Deads.add(p.getName());
			if(Teams.redTeam.isEmpty()){
				Bukkit.broadcastMessage(prefix.broadcast+prefix.success+ChatColor.DARK_BLUE+"Blue Team Won The Match");
				EndGame.TeamColor="Blue";
				new Thread(new EndGame()).start();
				InGameTimer.time=-1;
			}
		}
	}
	/**
	 * Blue is checked first, so if both teams are empty at once, Red is announced. This path
	 * returns early once EndGame.GameEnded is true and has no InGameTimer.time check.
	 */
	public static void Checkforwinners(){
		// A match that has already ended is not won again.
		if(EndGame.GameEnded == true)
			return;
		if(Teams.blueTeam.isEmpty()){
			Bukkit.broadcastMessage(prefix.broadcast+prefix.success+ChatColor.DARK_RED+"Red Team Won The Match");
			EndGame.TeamColor="Red";
			new Thread(new EndGame()).start();
			InGameTimer.time=-1;
		}
		else if(Teams.redTeam.isEmpty()){
			Bukkit.broadcastMessage(prefix.broadcast+prefix.success+ChatColor.DARK_BLUE+"Blue Team Won The Match");
			EndGame.TeamColor="Blue";
			new Thread(new EndGame()).start();
			InGameTimer.time=-1;
		}
	}
	
}
