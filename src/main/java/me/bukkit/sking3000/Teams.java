package me.bukkit.sking3000;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

/**
 * Every list holds player names, so all lookups must use getName(). The lists are read by the
 * game's threads while commands change them, so they are safe to share between threads.
 */
public class Teams {
	public static List<String> redTeam = new CopyOnWriteArrayList<String>();
	public static List<String> blueTeam = new CopyOnWriteArrayList<String>();
	public static List<String> Deads = new CopyOnWriteArrayList<String>();
	public static List<String> Waiting = new CopyOnWriteArrayList<String>();
	/**
	 * Accepts "Red" or "Blue" in any case, and other values add nothing. A name is never added
	 * twice to the same team.
	 */
	public static void add(Player player, String RedBlue){
		if(RedBlue.equalsIgnoreCase("Red") && redTeam.contains(player.getName()) == false){
			redTeam.add(player.getName());
		}
		if(RedBlue.equalsIgnoreCase("Blue") && blueTeam.contains(player.getName()) == false){
			blueTeam.add(player.getName());
		}
	}
	public static void remove(Player player){
		if(blueTeam.indexOf(player.getName()) != -1){
			blueTeam.remove(player.getName());
		}
		if(redTeam.indexOf(player.getName()) != -1){
			redTeam.remove(player.getName());
		}
	}
}
