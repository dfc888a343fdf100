/*
 * Stores a team spawn slot in the plugin config, saves it and replies to the player named by
 * playername with the result.
 */
package me.bukkit.sking3000;

import org.bukkit.ChatColor;

public class GameSpawnPoints {

	public static void setpoint(String playername, String teamcolor, int slotnum, double x, double y, double z) {
		// A slot number outside 1 to 4, or a team name other than blue or red in any case, writes
		// nothing and only sends an error.
		if ((slotnum >= 1) && (slotnum <= 4)) {
			if (teamcolor.equalsIgnoreCase("blue")) {
				// x and z get 0.5 added. So block coordinates 10, 64, -3 for blue slot 2 store
				// slot_b_2_x 10.5, slot_b_2_y 64 and slot_b_2_z -2.5; the y key is the one GameOrg
				// checks for zero.
				MainClass.plugin.getConfig().set("slot_b_" + slotnum + "_x", x + 0.5);
				MainClass.plugin.getConfig().set("slot_b_" + slotnum + "_y", y);
				MainClass.plugin.getConfig().set("slot_b_" + slotnum + "_z", z + 0.5);
				MainClass.plugin.saveConfig();
				// The reply shows the coordinates as passed, before the 0.5 is added.
				Texts.sendmessage(playername, prefix.usual + "The Slot " + slotnum + " of the color " + ChatColor.BLUE + "BLUE " + ChatColor.AQUA
						+ "Has Been SET! (" + x + "," + y + "," + z);
			} else if (teamcolor.equalsIgnoreCase("red")) {
				MainClass.plugin.getConfig().set("slot_r_" + slotnum + "_x", x + 0.5);
				MainClass.plugin.getConfig().set("slot_r_" + slotnum + "_y", y);
				MainClass.plugin.getConfig().set("slot_r_" + slotnum + "_z", z + 0.5);
				MainClass.plugin.saveConfig();
				Texts.sendmessage(playername, prefix.success + "The Slot " + slotnum + " of the color " + ChatColor.DARK_RED + "RED " + ChatColor.AQUA
						+ "Has Been SET! (" + x + "," + y + "," + z);
			} else {
				Texts.sendmessage(playername, prefix.error + "The Team Name have to be " + ChatColor.BLUE + "BLUE" + ChatColor.RED + " OR "
						+ ChatColor.DARK_RED + "RED" + ChatColor.RED + ".");
			}
		} else {
			Texts.sendmessage(playername, prefix.error + "The Slot number have to be from 1 to 4.");
		}
	}

}
