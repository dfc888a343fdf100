/*
 * Starts a match once every spawn slot is configured. run reads the y value of the four blue
 * slots, the four red slots and the death area. Bukkit's getInt returns 0 for a missing key, so a
 * zero counts as unset, and any zero leads to an error broadcast and a per-slot report instead of
 * a start. Otherwise teleportation splits the Waiting list between red and blue through Teams.add,
 * then starts Titles on a new thread. playereffects equips one player with the kit and team
 * marker, and slotstats sends slotstatsbroadcast's report to a single player.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GameOrg implements Runnable {

	public void run() {
		int b1 = MainClass.plugin.getConfig().getInt("slot_b_1_y");
		int b2 = MainClass.plugin.getConfig().getInt("slot_b_2_y");
		int b3 = MainClass.plugin.getConfig().getInt("slot_b_3_y");
		int b4 = MainClass.plugin.getConfig().getInt("slot_b_4_y");
		int r1 = MainClass.plugin.getConfig().getInt("slot_r_1_y");
		int r2 = MainClass.plugin.getConfig().getInt("slot_r_2_y");
		int r3 = MainClass.plugin.getConfig().getInt("slot_r_3_y");
		int r4 = MainClass.plugin.getConfig().getInt("slot_r_4_y");
		int de = MainClass.plugin.getConfig().getInt("death_y");
		// One zero among the nine values blocks the start, and a slot placed at y 0 is reported as
		// unset too.
		if ((b1 == 0) || (b2 == 0) || (b3 == 0) || (b4 == 0) || (r1 == 0) || (r2 == 0) || (r3 == 0) || (r4 == 0) || (de == 0)) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + "Not all the 8 Slots are set. (ERROR:GameORG:public:void:run)");
			OnGame.wait(1500);
			// The per-slot report follows so chat shows which of the nine are still missing.
			slotstatsbroadcast();
		} else {
			teleportation();
		}
	}

	public static void teleportation() {
		// The number of passes is the queue size taken once here. A pass still counts when its
		// queued player is offline, in which case nobody is assigned on it.
		int ingame = Teams.Waiting.size();
		// Assigns one waiting player per pass, alternating between red and blue
		do {
			// The parity of the remaining count picks the side. With 3 waiting, passes run at 3, 2
			// and 1 and assign Blue, Red, Blue; with 4 they assign Red, Blue, Red, Blue. An empty
			// queue still runs one pass at 0, which finds nobody.
			if (ingame % 2 == 0) {
				int oncered = 0;
				// Takes the first online player who is queued and on neither team. The team checks
				// keep a player from being picked again once they appear in redTeam or blueTeam.
				for (Player pl : Bukkit.getOnlinePlayers()) {
					// The flag ends the scan after one assignment, so each pass adds at most one
					// player.
					if (oncered == 1) {
						break;
					}
					if ((Teams.Waiting.contains(pl.getName())) && (!Teams.blueTeam.contains(pl.getName())) && (!Teams.redTeam.contains(pl.getName()))) {
						Teams.add(pl, "Red");
						oncered = 1;
					}
				}
			} else {
				int onceblue = 0;
				for (Player pl : Bukkit.getOnlinePlayers()) {
					if (onceblue == 1) {
						break;
					}
					if ((Teams.Waiting.contains(pl.getName())) && (!Teams.blueTeam.contains(pl.getName())) && (!Teams.redTeam.contains(pl.getName()))) {
						Teams.add(pl, "Blue");
						onceblue = 1;
					}
				}
			}
			ingame--;
		} while (ingame > 0);
		// Titles is started after every pass has run, whether or not anyone was assigned.
		new Thread(new Titles()).start();
	}

	/**
	 * Broadcasts to everyone whether each slot and the death area is set, using the same
	 * zero-means-unset rule as run.
	 */
	public static void slotstatsbroadcast() {
		Bukkit.broadcastMessage(prefix.broadcast + prefix.usual + "Loading Stats... Please Wait");
		int b1 = MainClass.plugin.getConfig().getInt("slot_b_1_y");
		int b2 = MainClass.plugin.getConfig().getInt("slot_b_2_y");
		int b3 = MainClass.plugin.getConfig().getInt("slot_b_3_y");
		int b4 = MainClass.plugin.getConfig().getInt("slot_b_4_y");
		
		// Blue values are read before this wait and red and death values after it, so a config
		// change made during the wait shows only in the red and death lines.
		OnGame.wait(4000);
		int r1 = MainClass.plugin.getConfig().getInt("slot_r_1_y");
		int r2 = MainClass.plugin.getConfig().getInt("slot_r_2_y");
		int r3 = MainClass.plugin.getConfig().getInt("slot_r_3_y");
		int r4 = MainClass.plugin.getConfig().getInt("slot_r_4_y");
		int de = MainClass.plugin.getConfig().getInt("death_y");

		Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " Slots:");
		// Blue slots are reported first, 1 to 4, then red, then the death area.
		if (b1 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 1, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 1 is not set.");
		}
		if (b2 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 2, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 2 is not set.");
		}
		if (b3 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 3, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 3 is not set.");
		}
		if (b4 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 4, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 4 is not set.");
		}

		Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " Slots:");
		if (r1 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 1, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 1 is not set.");
		}
		if (r2 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 2, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 2 is not set.");
		}
		if (r3 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 3, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 3 is not set.");
		}
		if (r4 != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 4, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 4 is not set.");
		}
		if (de != 0) {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.success + "Death Area, Set!");
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + "Death Area is not set.");
		}
	}

	/**
	 * Resets and equips the named player; an unknown or offline name only broadcasts an error. The
	 * inventory is cleared first, so addItem puts the sword, bow and three golden apples into the
	 * first free slots of an empty inventory, while arrows and the team block go to fixed slots 7
	 * and 8.
	 */
	public static void playereffects(String PlayerName, String Group) {
		Player player = Bukkit.getPlayer(PlayerName);
		if (player != null) {
			player.getInventory().clear();
			// Game mode, food and health are set before the kit so every player starts from the
			// same state.
			player.setGameMode(GameMode.ADVENTURE);
			player.setFoodLevel(20);
			player.setHealth(20.0D);
			player.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.BOW, 1));
			player.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 3));
			player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
			player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS, 1));
			player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS, 1));
			player.getInventory().setItem(7, new ItemStack(Material.ARROW, 64));
			// Group is matched ignoring case. Any value other than blue or red still gets the
			// weapons and armour but no helmet, team block or team message.
			if (Group.equalsIgnoreCase("Blue")) {
				ItemStack item = new ItemStack(Material.LAPIS_BLOCK, 1);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Blue Team");
				item.setItemMeta(meta);
				// The same named block fills hotbar slot 8 and the helmet.
				player.getInventory().setItem(8, item);
				player.getInventory().setHelmet(item);
				player.sendMessage(prefix.usual + "You are on the " + ChatColor.DARK_BLUE + "BLUE" + ChatColor.AQUA + " Team!");
			} else if (Group.equalsIgnoreCase("Red")) {
				ItemStack item = new ItemStack(Material.REDSTONE_BLOCK, 1);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.RED + "Red Team");
				item.setItemMeta(meta);
				player.getInventory().setItem(8, item);
				player.getInventory().setHelmet(item);
				player.sendMessage(prefix.usual + "You are on the " + ChatColor.DARK_RED + "RED" + ChatColor.AQUA + " Team!");
			}
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + "Error Player not found on Start Game (ERROR:public:void:playereffects)");
		}
	}

	/**
	 * Sends the slot report to one player instead of broadcasting it; an unknown name broadcasts
	 * an error to everyone.
	 */
	public static void slotstats(String ToPlayer) {
		Player player = Bukkit.getPlayer(ToPlayer);
		if (player != null) {
			player.sendMessage(prefix.usual + "Loading Stats... Please Wait");
			int b1 = MainClass.plugin.getConfig().getInt("slot_b_1_y");
			int b2 = MainClass.plugin.getConfig().getInt("slot_b_2_y");
			int b3 = MainClass.plugin.getConfig().getInt("slot_b_3_y");
			int b4 = MainClass.plugin.getConfig().getInt("slot_b_4_y");
			
			// As in slotstatsbroadcast, blue values come from before this wait and red and death
			// values from after it.
			OnGame.wait(4000);
			int r1 = MainClass.plugin.getConfig().getInt("slot_r_1_y");
			int r2 = MainClass.plugin.getConfig().getInt("slot_r_2_y");
			int r3 = MainClass.plugin.getConfig().getInt("slot_r_3_y");
			int r4 = MainClass.plugin.getConfig().getInt("slot_r_4_y");
			int de = MainClass.plugin.getConfig().getInt("death_y");

			player.sendMessage(prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " Slots:");
			if (b1 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 1, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 1 is not set.");
			}
			if (b2 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 2, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 2 is not set.");
			}
			if (b3 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 3, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 3 is not set.");
			}
			if (b4 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_BLUE + "Blue" + ChatColor.GREEN + " 4, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_BLUE + "Blue" + ChatColor.RED + " 4 is not set.");
			}

			player.sendMessage(prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " Slots:");
			if (r1 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 1, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 1 is not set.");
			}
			if (r2 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 2, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 2 is not set.");
			}
			if (r3 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 3, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 3 is not set.");
			}
			if (r4 != 0) {
				player.sendMessage(prefix.success + ChatColor.DARK_RED + "Red" + ChatColor.GREEN + " 4, Set!");
			} else {
				player.sendMessage(prefix.error + ChatColor.DARK_RED + "Red" + ChatColor.RED + " 4 is not set.");
			}
			if (de != 0) {
				player.sendMessage(prefix.broadcast + prefix.success + "Death Area, Set!");
			} else {
				player.sendMessage(prefix.broadcast + prefix.error + "Death Area is not set.");
			}
		} else {
			Bukkit.broadcastMessage(prefix.broadcast + prefix.error + "Error Player not found Slots Stats. (ERROR:public:void:slotstats)");
		}
	}

}
