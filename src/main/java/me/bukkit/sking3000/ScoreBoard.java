/*
 * Builds a sidebar scoreboard that lists up to four red and four blue players by name, with
 * "-Empty-" in unfilled slots, and hands it to every online player on either team. enable first
 * fills the static Score fields and then gives each one a fixed value that sets its position. Only
 * the Score left in each field at that point receives a value. Teams is read when enable is
 * called, so it must run after the teams are settled.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreBoard {
	
	//Score Board Start Configuration
	public static Scoreboard board;
	/**
	 * Sidebar objective; each Score is keyed by its entry text, so two lines need different text
	 * to appear separately.
	 */
	public static Objective kills;
	public static Score redscore;
	public static Score line1;
	public static Score line6;
	public static Score bluescore;
	public static Score red1;
	public static Score red2;
	public static Score red3;
	public static Score red4;
	public static Score blue1;
	public static Score blue2;
	public static Score blue3;
	public static Score blue4;
	
	@SuppressWarnings("deprecation")
	public static void enable(){
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		kills = board.registerNewObjective("kills", "dummy");
		kills.setDisplaySlot(DisplaySlot.SIDEBAR);
		kills.setDisplayName(ChatColor.GREEN + "MyArmy");
		
		redscore = kills.getScore(ChatColor.RED.toString() + ChatColor.UNDERLINE + "Red Team:");
		bluescore = kills.getScore(ChatColor.BLUE.toString() + ChatColor.UNDERLINE + "Blue Team:");
		// Two blank-looking spacer lines: one and six reset codes give distinct entry keys that
		// both display as empty.
		line1 = kills.getScore(ChatColor.RESET.toString());
		line6 = kills.getScore(ChatColor.RESET.toString() + ChatColor.RESET.toString() + ChatColor.RESET.toString() + ChatColor.RESET.toString() + ChatColor.RESET.toString() + ChatColor.RESET.toString());
		
		// Placeholders come first; the loop below replaces a field only when that slot has a
		// player.
		red4 = kills.getScore(ChatColor.RED + "4. " + "-Empty-");
		red3 = kills.getScore(ChatColor.RED + "3. " + "-Empty-");
		red2 = kills.getScore(ChatColor.RED + "2. " + "-Empty-");
		red1 = kills.getScore(ChatColor.RED + "1. " + "-Empty-");
		// Counts down from the team size. With two names, 2 sets red2 to the second name and 1
		// sets red1 to the first, while red3 and red4 stay "-Empty-". Size 0 matches nothing and
		// stops at -1, and larger sizes skip down to 4, so only the first four names show.
		int sizered = Teams.redTeam.size();
		do{
		if(sizered == 4){red4 = kills.getScore(ChatColor.RED + Teams.redTeam.get(sizered - 1));}
		if(sizered == 3){red3 = kills.getScore(ChatColor.RED + Teams.redTeam.get(sizered - 1));}
		if(sizered == 2){red2 = kills.getScore(ChatColor.RED + Teams.redTeam.get(sizered - 1));}
		if(sizered == 1){red1 = kills.getScore(ChatColor.RED + Teams.redTeam.get(sizered - 1));}
		}while(--sizered > 0);
		
		blue4 = kills.getScore(ChatColor.BLUE + "4. " + "-Empty-");
		blue3 = kills.getScore(ChatColor.BLUE + "3. " + "-Empty-");
		blue2 = kills.getScore(ChatColor.BLUE + "2. " + "-Empty-");
		blue1 = kills.getScore(ChatColor.BLUE + "1. " + "-Empty-");
		int sizeblue = Teams.blueTeam.size();
		do{
		if(sizeblue == 4){blue4 = kills.getScore(ChatColor.BLUE + Teams.blueTeam.get(sizeblue - 1));}
		if(sizeblue == 3){blue3 = kills.getScore(ChatColor.BLUE + Teams.blueTeam.get(sizeblue - 1));}
		if(sizeblue == 2){blue2 = kills.getScore(ChatColor.BLUE + Teams.blueTeam.get(sizeblue - 1));}
		if(sizeblue == 1){blue1 = kills.getScore(ChatColor.BLUE + Teams.blueTeam.get(sizeblue - 1));}
		}while(--sizeblue > 0);
		// Higher scores sit higher in the sidebar, so 14 down to 3 gives: spacer, red header, red
		// slots, blue header, blue slots, spacer.
		line1.setScore(14);
		redscore.setScore(13);
		red1.setScore(12);
		red2.setScore(11);
		red3.setScore(10);
		red4.setScore(9);
		bluescore.setScore(8);
		blue1.setScore(7);
		blue2.setScore(6);
		blue3.setScore(5);
		blue4.setScore(4);
		line6.setScore(3);
		// Only players named in either team get the board; everyone else keeps the board they had.
		for(Player pl: Bukkit.getOnlinePlayers()){
			if(Teams.blueTeam.contains(pl.getName()) || Teams.redTeam.contains(pl.getName())){
			pl.setScoreboard(board);
			}
		}
	}
	public static void dead(Player player){ }
}
