/*
 * Sends the plugin's chat help pages and single messages. helpmenu and sendmessage look a player
 * up by name. When no online player matches, they broadcast an error to the whole server instead.
 * helpmenuop takes a Player directly and prints one of two staff pages, chosen by number.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Texts {
	
	public static void helpmenu(String ToPlayer) {
			// Bukkit.getPlayer matches an online player by name and returns null when none
			// matches, which leads to the else branch.
			Player player = Bukkit.getPlayer(ToPlayer);
			if(player != null) { 
			player.sendMessage(ChatColor.AQUA + "-=-=-=-=-={" + ChatColor.GOLD + "    MyArmy    " + ChatColor.AQUA + "}-=-=-=-=-");
			// A lone colour code prints as an empty-looking line and serves as a spacer.
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma join - Join The Game");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma leave - Leaves The Game");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma help - Opens this Menu");
			player.sendMessage(ChatColor.BLACK + "");
			player.sendMessage(ChatColor.GRAY + "The Plugin Made By: ExampleDev");
			player.sendMessage(ChatColor.AQUA + "-=-=-=-=-={ " + ChatColor.GOLD + "P: 1/1  v:0.7 " + ChatColor.AQUA  + "}-=-=-=-=-");
			}
			else {
				// The error goes to every online player, not only to the one who asked.
				Bukkit.broadcastMessage(prefix.broadcast + prefix.error + "Error Player not found on help menu. (ERROR:public:void:helpmenu)" );
			}
	}
	/**
	 * player must not be null. Pages other than 1 and 2 send nothing, so an out-of-range number is
	 * silently ignored.
	 */
	public static void helpmenuop(Player player, int Page){
		if(Page == 1){
			player.sendMessage(ChatColor.AQUA + "-=-=-=-=-={" + ChatColor.GOLD + "    MyArmy    " + ChatColor.AQUA + "}-=-=-=-=-");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma join - Teleports to Waiting Area (Lobby)");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma leave - Teleports to the Server Spawn");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma help - Shows this menu.");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma start - Starts the Game");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma setlobby - Sets the Waiting Area (Lobby) location");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma setspawn - Sets the Server Spawn location");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma setslot - Sets the slots for the start of the game");
			player.sendMessage(ChatColor.GREEN + "For More type /ma help 2");
			player.sendMessage(ChatColor.AQUA + "-=-=-=-=-={ " + ChatColor.GOLD + "P: 1/2  v:0.7 " + ChatColor.AQUA  + "}-=-=-=-=-");
		}
		if(Page == 2){
			player.sendMessage(ChatColor.AQUA + "-=-=-=-=-={" + ChatColor.GOLD + "    MyArmy    " + ChatColor.AQUA + "}-=-=-=-=-");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma slotstats - Show the status of the slots");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "/ma setdeath - Sets the point of dead players.");
			// Blank lines keep page 2 at ten lines, the same height as page 1.
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.LIGHT_PURPLE + "");
			player.sendMessage(ChatColor.GREEN + "For More type /ma help 1");
			player.sendMessage(ChatColor.AQUA + "-=-=-=-=-={ " + ChatColor.GOLD + "P: 2/2  v:0.6 " + ChatColor.AQUA  + "}-=-=-=-=-");
		}
	}
	/**
	 * Sends Message unchanged, so any colour or prefix must already be part of it.
	 */
	public static void sendmessage(String ToPlayer, String Message) {
		Player player = Bukkit.getPlayer(ToPlayer);
		if(player != null) {
			player.sendMessage(Message);
		}else{
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + "Error Player not found. (ERROR:public:void:sendmessage)" );
		}
	}
}
