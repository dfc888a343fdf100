/*
 * Runs the start-of-round sequence on its own thread. It blinds team players, then spells out
 * phrases word by word as screen titles for both teams, and then places each player at a
 * configured slot. Pauses come from OnGame.wait, so only this thread is held up. Blindness,
 * teleports and kits are handed to the server thread with runTask. Most words go through
 * sendtitle, while the team names and the final word are sent as raw title packets through the
 * v1_9_R1 server classes. The run ends by starting InGameTimer, clearing the waiting list and
 * building the scoreboard.
 */
package me.bukkit.sking3000;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_9_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Titles implements Runnable {

	/**
	 * Pause between words, passed to OnGame.wait after each one.
	 */
	int militowait = 300;
	@SuppressWarnings("deprecation")
	public void run() {
		for(Player pl: Bukkit.getOnlinePlayers()){
			if(Teams.blueTeam.contains(pl.getName()) || Teams.redTeam.contains(pl.getName())){
				// Blindness for 150 ticks (7.5 seconds at 20 ticks per second) at amplifier 1000.
				// It is queued on the server thread because run executes on a thread of its own.
				Bukkit.getScheduler().runTask(MainClass.plugin, () -> pl.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 150, 1000)));
			}
		}
		// Each word goes to blue first and then to red; sendtitle filters by the team lists.
		sendtitle("blue","You");
		sendtitle("red","You");
		OnGame.wait(militowait);
		sendtitle("blue","Are");
		sendtitle("red","Are");
		OnGame.wait(militowait);
		sendtitle("blue","On");
		sendtitle("red","On");
		OnGame.wait(militowait);
		sendtitle("blue","The");
		sendtitle("red","The");
		OnGame.wait(militowait);
		// Each member sees their own team's name in dark red or dark blue. The cast to CraftPlayer
		// works only on a CraftBukkit server of this build.
		for(Player pl: Bukkit.getOnlinePlayers()){
			if(Teams.redTeam.contains(pl.getName())){
				String titletxt = ChatColor.DARK_RED + "RED";
				String subtitletxt = ChatColor.GOLD + "";
				CraftPlayer craftplayer = (CraftPlayer)pl;
				PlayerConnection connection = craftplayer.getHandle().playerConnection;
			    // TIMES sets a fade-in of 4, a stay of 20 and a fade-out of 4 ticks, so the word
			    // holds for about one second. The subtitle is sent before the TITLE packet, which
			    // is the one that makes both show.
			    PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 4, 20, 4);
			    connection.sendPacket(packetPlayOutTimes);
			    IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
			    connection.sendPacket(packetPlayOutSubTitle);
			    IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + titletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
			    connection.sendPacket(packetPlayOutTitle);
			}
			if(Teams.blueTeam.contains(pl.getName())){
				String titletxt = ChatColor.DARK_BLUE + "BLUE";
				String subtitletxt =  ChatColor.GOLD + "";
				CraftPlayer craftplayer = (CraftPlayer)pl;
				PlayerConnection connection = craftplayer.getHandle().playerConnection;
			    PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 4, 20, 4);
			    connection.sendPacket(packetPlayOutTimes);
			    IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
			    connection.sendPacket(packetPlayOutSubTitle);
			    IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + titletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
			    connection.sendPacket(packetPlayOutTitle);
			}
		}
		OnGame.wait(militowait);
		sendtitle("blue","Team!");
		sendtitle("red","Team!");
		OnGame.wait(militowait);
		// Two waits keep "Team!" on screen for twice the usual pause.
		OnGame.wait(militowait);
		// An empty title separates the two phrases.
		sendtitle("blue","");
		sendtitle("red","");
		OnGame.wait(militowait);
		sendtitle("blue","The");
		sendtitle("red","The");
		OnGame.wait(militowait);
		sendtitle("blue","Game");
		sendtitle("red","Game");
		OnGame.wait(militowait);
		sendtitle("blue","Will");
		sendtitle("red","Will");
		OnGame.wait(militowait);
		sendtitle("blue","Start");
		sendtitle("red","Start");
		OnGame.wait(militowait);
		sendtitle("blue","Soon");
		sendtitle("red","Soon");
		OnGame.wait(militowait);
		sendtitle("blue","");
		sendtitle("red","");
		OnGame.wait(militowait);
		sendtitle("blue","Good");
		sendtitle("red","Good");
		OnGame.wait(militowait);
		sendtitle("blue","Luck");
		sendtitle("red","Luck");
		OnGame.wait(militowait);
		sendtitle("blue","And");
		sendtitle("red","And");
		OnGame.wait(militowait);
		sendtitle("blue","Have");
		sendtitle("red","Have");
		OnGame.wait(militowait);
		for(Player pl: Bukkit.getOnlinePlayers()){
			if(Teams.redTeam.contains(pl.getName())){
				String titletxt = "Fun!";
				String subtitletxt = ChatColor.GOLD + "";
				CraftPlayer craftplayer = (CraftPlayer)pl;
				PlayerConnection connection = craftplayer.getHandle().playerConnection;
			    PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 4, 20, 4);
			    connection.sendPacket(packetPlayOutTimes);
			    IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
			    connection.sendPacket(packetPlayOutSubTitle);
			    IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + titletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
			    connection.sendPacket(packetPlayOutTitle);
			}
			if(Teams.blueTeam.contains(pl.getName())){
				String titletxt = "Fun!";
				String subtitletxt =  ChatColor.GOLD + "";
				CraftPlayer craftplayer = (CraftPlayer)pl;
				PlayerConnection connection = craftplayer.getHandle().playerConnection;
			    // Blue's "Fun!" stays for 50 ticks against red's 20.
			    PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 4, 50, 4);
			    connection.sendPacket(packetPlayOutTimes);
			    IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
			    connection.sendPacket(packetPlayOutSubTitle);
			    IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + titletxt + "\"}");
			    PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
			    connection.sendPacket(packetPlayOutTitle);
			}
		}
		// With militowait at 300, this waits 500 and then 1000 before anyone is moved.
		OnGame.wait(militowait + 200);
		OnGame.wait(1000);
		// Slot counters start at 1 per team and rise in online-player order, reading keys such as
		// "slot_b_1_x". A missing key reads as 0.0. Each player's current world is used. The
		// teleport and kit are handed to the server thread, which alone may move players.
		int redslots = 1;
		int blueslots = 1;
		for(Player pl: Bukkit.getOnlinePlayers()){
			if(Teams.blueTeam.contains(pl.getName())){
				// The location is read from config on this thread. Only the teleport and the kit
				// run later, inside the task, which captures bluelocation.
				Location bluelocation = new Location(pl.getWorld(), MainClass.plugin.getConfig().getDouble("slot_b_" + blueslots + "_x"), MainClass.plugin.getConfig().getDouble("slot_b_" + blueslots + "_y"), MainClass.plugin.getConfig().getDouble("slot_b_" + blueslots + "_z"));
				Bukkit.getScheduler().runTask(MainClass.plugin, () -> {
					pl.teleport(bluelocation);
					GameOrg.playereffects(pl.getName(), "Blue");
				});
				blueslots++;
			}
			if(Teams.redTeam.contains(pl.getName())){
				Location redlocation = new Location(pl.getWorld(), MainClass.plugin.getConfig().getDouble("slot_r_" + redslots + "_x"), MainClass.plugin.getConfig().getDouble("slot_r_" + redslots + "_y"), MainClass.plugin.getConfig().getDouble("slot_r_" + redslots + "_z"));
				Bukkit.getScheduler().runTask(MainClass.plugin, () -> {
					pl.teleport(redlocation);
					GameOrg.playereffects(pl.getName(), "RED");
				});
				redslots++;
			}
		}
		// The thread sets it to 300 as soon as it runs, so the round lasts 300 seconds.
		InGameTimer.time = 30;
		// The timer thread starts as soon as the teleports are queued, not once they have run.
		new Thread(new InGameTimer()).start();
		OnGame.broadcasttoingame(prefix.success + "The Game Has Been started! Good Luck!");
		Teams.Waiting.clear();
		// ScoreBoard.enable reads Teams now, so the sidebar shows the teams as they stand after
		// placement.
		ScoreBoard.enable();
	}
	/**
	 * Sends titlename with an empty subtitle to each online player in the named team. The colour
	 * is matched ignoring case, and any value other than blue or red sends nothing.
	 */
	public static void sendtitle(String tocolor,String titlename) {
		for(Player pl: Bukkit.getOnlinePlayers()){
			if(tocolor.equalsIgnoreCase("blue")){
				if(Teams.blueTeam.contains(pl.getName())){
					pl.sendTitle(titlename, "");
				}
			}
			if(tocolor.equalsIgnoreCase("red")){
				if(Teams.redTeam.contains(pl.getName())){
					pl.sendTitle(titlename, "");
				}
			}		
		}
	}
	public static void start(Player playerprivate){
		// run gets its own thread so that its word pauses do not hold up the caller.
		new Thread(new Titles()).start();
	}
}
