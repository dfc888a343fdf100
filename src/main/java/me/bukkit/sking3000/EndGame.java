/*
 * Ends a match and resets the arena. It raises GameEnded, removes arrows in every loaded world and
 * clears the inventories of everyone in the red, blue or dead lists. It then announces the winner
 * from TeamColor, swaps those players onto fresh scoreboards, restores survival mode, strips two
 * potion effects and teleports them to the configured spawn. The four team lists are emptied and
 * the flag lowered only at the end, so each loop's membership check still finds the match's
 * players.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class EndGame implements Runnable {
	/**
	 * Winner read by run, which needs it non-null. It is compared ignoring case, so "red" or
	 * "BLUE" also match; any other value announces that no one won.
	 */
	public static String TeamColor;
	/**
	 * Raised for the whole of run and lowered as its last step. It is volatile, so writes made
	 * while run executes are visible to other threads that read it.
	 */
	public static volatile boolean GameEnded = false;

	public void run() {
		EndGame.GameEnded = true;
		OnGame.wait(1000);
		
		for (World w : Bukkit.getWorlds()) {
	         for (Entity e : w.getEntities()) {
	             if (e instanceof Arrow) {
	               e.remove();
	             }
	           }
	 }
		
		for (Player pl : Bukkit.getOnlinePlayers()) {
			// Only players in one of the three lists are touched; other online players keep their
			// inventories.
			if ((Teams.redTeam.contains(pl.getName())) || (Teams.blueTeam.contains(pl.getName())) || (Teams.Deads.contains(pl.getName()))) {
				pl.getInventory().clear();
			}
		}
		OnGame.broadcasttoingame(ChatColor.AQUA + "-=-=-=-=-={ " + ChatColor.GOLD + "    MyArmy    " + ChatColor.AQUA + "}-=-=-=-=-");
		OnGame.broadcasttoingame("");
		if (TeamColor.equalsIgnoreCase("Red")) {
			OnGame.broadcasttoingame(ChatColor.GREEN + "The " + ChatColor.DARK_RED + "RED" + ChatColor.GREEN + " Team Won The Game!");
		} else if (TeamColor.equalsIgnoreCase("Blue")) {
			OnGame.broadcasttoingame(ChatColor.GREEN + "The " + ChatColor.DARK_BLUE + "BLUE" + ChatColor.GREEN + " Team Won The Game!");
		} else {
			OnGame.broadcasttoingame(ChatColor.GREEN + "No one won this match.. Maybe next time!");
		}
		
		OnGame.broadcasttoingame("");
		OnGame.broadcasttoingame(ChatColor.GOLD + "Thanks For playing MyArmy!");
		OnGame.broadcasttoingame("");
		OnGame.broadcasttoingame(ChatColor.LIGHT_PURPLE + "The Game Will Reset in 10 seconds");
		OnGame.broadcasttoingame(ChatColor.GRAY + "The Game Made By: Devmaker77");
		OnGame.broadcasttoingame("");
		OnGame.broadcasttoingame(ChatColor.AQUA + "-=-=-=-=-={ " + ChatColor.GOLD + "THE WINNERS " + ChatColor.AQUA + "}-=-=-=-=-");
		OnGame.wait(5000);
		for (Player pl : Bukkit.getOnlinePlayers()) {
			if ((Teams.redTeam.contains(pl.getName())) || (Teams.blueTeam.contains(pl.getName())) || (Teams.Deads.contains(pl.getName()))) {
				pl.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			}
		}
		OnGame.wait(5000);
		for (Player pl : Bukkit.getOnlinePlayers()) {
			if ((Teams.redTeam.contains(pl.getName())) || (Teams.blueTeam.contains(pl.getName())) || (Teams.Deads.contains(pl.getName()))) {
				pl.getInventory().clear();
				pl.setGameMode(GameMode.SURVIVAL);
				pl.removePotionEffect(PotionEffectType.ABSORPTION);
				pl.removePotionEffect(PotionEffectType.REGENERATION);
				// Missing spawn keys read as 0.0. The location uses whatever world the player is
				// in now, not a stored one.
				Location spawn = new Location(pl.getWorld(), MainClass.plugin.getConfig().getDouble("spawn_x"),
						MainClass.plugin.getConfig().getDouble("spawn_y"), MainClass.plugin.getConfig().getDouble("spawn_z"));
				pl.teleport(spawn);
			}
		}
		// These are cleared only after the loops above, which use them to pick out the match's
		// players. Waiting is emptied too, so the next match starts with an empty queue.
		Teams.redTeam.clear();
		Teams.blueTeam.clear();
		Teams.Deads.clear();
		Teams.Waiting.clear();
		EndGame.GameEnded = false;
	}

}
