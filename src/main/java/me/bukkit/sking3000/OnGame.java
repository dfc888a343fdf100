/*
 * Static helpers that message online players according to which Teams name list they are in, count
 * waiting players, and pause the calling thread.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class OnGame {
	/**
	 * AfterCalcChanges adjusts the count for a change to Teams.Waiting that has not been applied
	 * yet: with 3 waiting, checknb(1) tells each waiting player 4/8.
	 */
	public static void checknb(int AfterCalcChanges){
		int ingame = Teams.Waiting.size() + AfterCalcChanges;
		for(Player pl : Bukkit.getServer().getOnlinePlayers()){
			if(Teams.Waiting.contains(pl.getName())){
				pl.sendMessage(prefix.usual + ingame + "/8" + " Wants to play!");
			}
		}
	}
	
	public static void broadcasttoinwait(String message){
		for(Player pl : Bukkit.getServer().getOnlinePlayers()){
			if(Teams.Waiting.contains(pl.getName())){
				pl.sendMessage(message);
			}
		}
	}
	public static void broadcasttoingame(String message){
		// broadcast to dead , red , blue
		for(Player pl : Bukkit.getServer().getOnlinePlayers()){
			if(Teams.blueTeam.contains(pl.getName()) || Teams.redTeam.contains(pl.getName())
					|| Teams.Deads.contains(pl.getName())){
				pl.sendMessage(message);
			}
		}
	}
	
	/**
	 * Blocks the calling thread for the given number of milliseconds; any exception, including an
	 * interrupt, prints its trace and shuts the server down.
	 */
	public static void wait(int miniseconds){
		try{
		
			Thread.sleep(miniseconds);
			
		}catch(Exception ex){
			ex.printStackTrace();
			Bukkit.shutdown();
		}
	}
	
	public static int PlayersInWait(int AfterCalcChanges){
		int ingame = Teams.Waiting.size() + AfterCalcChanges;
		return ingame;
	}
	
}
