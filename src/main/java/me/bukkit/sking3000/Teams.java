package me.bukkit.sking3000;

import java.util.ArrayList;

import org.bukkit.entity.Player;

/**
 * Every list holds player names, so all lookups must use getName().
 */
public class Teams {
	public static ArrayList<String> redTeam = new ArrayList<String>();
	public static ArrayList<String> blueTeam = new ArrayList<String>();
	public static ArrayList<String> Deads = new ArrayList<String>();
	public static ArrayList<String> Waiting = new ArrayList<String>();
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
