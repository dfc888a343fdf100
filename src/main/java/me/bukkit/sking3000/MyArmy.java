/*
 * Runs a team-game plugin that tracks each player's game membership as a marker file in the plugin
 * data folder: <name>.1.txt after the player has joined through /ma join, and <name>.0.txt
 * otherwise. onEnable seeds the config defaults and registers three listeners. Two of them reset
 * the markers on join and quit, and the third splits chat by marker. onCommand handles /ma join,
 * leave, setwa, help and start, reading and writing the same markers and the waiting-area config
 * keys. The listeners read the static plugin field, which onEnable sets before registering them.
 */
package me.bukkit.sking3000;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MyArmy extends JavaPlugin {
	/**
	 * Static handle to the enabled instance; set at the start of onEnable and cleared in
	 * onDisable, so it is null while the plugin is disabled.
	 */
	public static MyArmy plugin;
	public void onEnable(){
		plugin=this;
		this.getLogger().info("The Plugin is enabled! yay :)");
		this.getConfig().addDefault("waiting_area_x", 0);
		this.getConfig().addDefault("waiting_area_y", 150);
		this.getConfig().addDefault("waiting_area_z", 0);
		this.getConfig().addDefault("spawn_x", 0);
		this.getConfig().addDefault("spawn_y", 150);
		this.getConfig().addDefault("spawn_z", 0);
		// copyDefaults(true) followed by saveConfig writes any of the six keys that are absent
		// from config.yml and leaves values already there unchanged, so a stored waiting_area_y of
		// 70 stays 70.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		/*
		 * WHEN A PLAYER JOINS THE SERVER, MARKS HIM AS OUT OF GAME
		 * (.0.txt) AND REMOVES ANY IN GAME MARKER (.1.txt).
		 */
		this.getServer().getPluginManager().registerEvents(new Listener(){
			@EventHandler
			public void playerjoined(PlayerJoinEvent e){
				File file1 = new File(plugin.getDataFolder(),e.getPlayer().getName()+".1.txt");
				File file0 = new File(plugin.getDataFolder(),e.getPlayer().getName()+".0.txt");
				// Either branch leaves the player with a .0 marker, and a .1 marker left from an
				// earlier session is removed. createNewFile returns false instead of throwing when
				// the file already exists, so a repeated join changes nothing.
				if(file1.exists()){
					try {
						// The .0 marker is created before the .1 marker is deleted; if
						// createNewFile throws, the delete is skipped and the .1 marker stays.
						file0.createNewFile();
						file1.delete();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}else{
					try {
						file0.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}, this);
		/*
		 * WHEN A PLAYER LEAVES THE SERVER, MARKS HIM AS OUT OF GAME
		 * (.0.txt) AND REMOVES ANY IN GAME MARKER (.1.txt).
		 */
		this.getServer().getPluginManager().registerEvents(new Listener(){
			@EventHandler
			public void playerleaved(PlayerQuitEvent e){
				File file1 = new File(plugin.getDataFolder(),e.getPlayer().getName()+".1.txt");
				File file0 = new File(plugin.getDataFolder(),e.getPlayer().getName()+".0.txt");
				// Same reset as on join, so a player who quits while in game is no longer counted
				// by /ma join, leave or start.
				if(file1.exists()){
					try {
						file0.createNewFile();
						file1.delete();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}else{
					try {
						file0.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}, this);
		
		// CHAT IS SPLIT: IN GAME PLAYERS ONLY SEE EACH OTHER, THE REST ONLY SEE THE REST.
		this.getServer().getPluginManager().registerEvents(new Listener(){
			@EventHandler
			public void playerChat(AsyncPlayerChatEvent e){
				// Each recipient's marker is checked on disk for every message, so a chat line
				// with 20 recipients costs 21 file lookups.
				File file1 = new File(plugin.getDataFolder(),e.getPlayer().getName()+".1.txt");
				if(file1.exists()==true){
					String rawMessage = e.getMessage();
					// In-game lines carry the /InGame\ prefix so they can be told apart from the
					// plain [name> lines of the other group; the text is sent as typed, without a
					// chat format.
					String message = "/InGame\\ [" + e.getPlayer().getName() + "> " + rawMessage;
					for(Player pl : e.getRecipients()){
						File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
						if(file11.exists()){
							pl.sendMessage(message);
						}
					}
				}else{
					String rawMessage = e.getMessage();
					String message = "[" + e.getPlayer().getName() + "> " + rawMessage;
					for(Player pl : e.getRecipients()){
						File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
						if(!file11.exists()){
							pl.sendMessage(message);
						}
					}
				}
				// Clearing the recipient set after the manual sends leaves the event with nobody
				// to deliver to, so each player gets the line only once, from the loops above.
				e.getRecipients().clear();
			}
		}, this);
	}
	/**
	 * Writes the in-memory config, which is how values set by /ma setwa reach config.yml, since
	 * setwa itself does not save.
	 */
	public void onDisable(){
		this.saveConfig();
		plugin=null;
	}
	
	/**
	 * Returns true for any player sender of the ma command, even with no arguments or an unknown
	 * one, and false for non-player senders or other commands, which makes Bukkit show the
	 * command's usage.
	 */
	public boolean onCommand(CommandSender sender,Command cmd ,String label,String[] args){
		// TESTING THE COMMANDS >
		if (cmd.getName().equalsIgnoreCase("ma")) {
			{
				if(sender instanceof Player){
					Player player = (Player) sender;
					// The subcommand checks below are separate ifs rather than an else chain, so
					// args[0] is compared against each word in turn and only one can match.
					if(args.length> 0){
					// JOIN > THIS WILL SEND THE PLAYER INTO THE GAME IF HES NOT IN. 
					if(args[0].equalsIgnoreCase("join")){
						File file1 = new File(this.getDataFolder(),player.getName()+".1.txt");
						File file0 = new File(this.getDataFolder(),player.getName()+".0.txt");
						// A player who already holds a .1 marker is refused. Anyone else is
						// teleported to the configured waiting-area coordinates in the world they
						// are currently in.
						if(file1.exists()==false){
							Location waitarea = new Location(player.getWorld(),this.getConfig().getDouble("waiting_area_x"),this.getConfig().getDouble("waiting_area_y")
									,this.getConfig().getDouble("waiting_area_z"));
							player.teleport(waitarea);
							player.sendMessage(ChatColor.GOLD + "[MA] " + ChatColor.AQUA + "Teleported you " + ChatColor.GREEN + player.getName() + ChatColor.AQUA + "!");
							// If .0 exists it is swapped for .1; otherwise only .1 is created, so
							// a player with neither marker still ends up in game.
							if(file1.exists()==false && file0.exists()==true){
								try {
									file1.createNewFile();
									file0.delete();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}else if( file1.exists()==false ){
								try {
									file1.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// Counted after this player's .1 marker is written, so the joiner is
							// included: with two players already in, everyone in game is told 3/8.
							int ingame = 0;
							for(Player pl : Bukkit.getServer().getOnlinePlayers()){
								File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
									if(file11.exists()){
										ingame++;
									}
							}
							for(Player pl : Bukkit.getServer().getOnlinePlayers()){
								File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
								if(file11.exists()){
									pl.sendMessage(ChatColor.GOLD + "[MA] " + ingame + "/8" + " Wants to play!");
								}
							}
						}else{
							player.sendMessage(ChatColor.GOLD + "[MA] " + ChatColor.RED + "You are already in game... to leave type /ma leave.");
						}
						// LEAVE > REMOVE YOU FROM THE GAME IF YOU ARE IN IT .
						}if(args[0].equalsIgnoreCase("leave")){
							File file1 = new File(this.getDataFolder(),player.getName()+".1.txt");
							File file0 = new File(this.getDataFolder(),player.getName()+".0.txt");
							// Membership is tested here by the absence of the .0 marker, the
							// reverse of the check used by join. Both checks agree only while each
							// player holds exactly one of the two markers.
							if(file0.exists()==false){
								player.sendMessage(ChatColor.GOLD + "[MA] " + ChatColor.AQUA + "You left the game.");
								int ingame = 0;
								for(Player pl : Bukkit.getServer().getOnlinePlayers()){
									File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
										if(file11.exists()){
											ingame++;
										}
								}
								// The leaver's .1 marker is still present while counting, so one
								// is subtracted: three markers give 2/8. The leaver also gets this
								// message, because the marker is swapped only afterwards.
								ingame--;
								for(Player pl : Bukkit.getServer().getOnlinePlayers()){
									File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
									if(file11.exists()){
										pl.sendMessage(ChatColor.GOLD + "[MA] " + ingame + "/8" + " Wants to play!");
									}
								}
								// The markers are swapped only when .1 exists; a player with
								// neither marker is told they left, but no marker is created.
								if(file0.exists()==false && file1.exists()==true){
									try {
										file0.createNewFile();
										file1.delete();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}else{
								player.sendMessage(ChatColor.GOLD + "[MA] " + ChatColor.RED + "You are not in any game... to join one type /ma join.");
							}
						}
					if(args[0].equalsIgnoreCase("setwa"))
					{
						// Four or more arguments take X, Y and Z from args[1..3], and a
						// non-integer value makes parseInt throw NumberFormatException before any
						// key is set. With exactly two or three arguments neither branch runs, and
						// the command returns true without a message.
						if(args.length>3)
						{
							
							int x= Integer.parseInt(args[1]);
							int y= Integer.parseInt(args[2]);
							int z= Integer.parseInt(args[3]);
							// Adding 0.5 to X and Z puts the teleport at the block centre:
							// entering 10 64 -3 stores 10.5, 64 and -2.5.
							this.getConfig().set("waiting_area_x", x+0.5);
							this.getConfig().set("waiting_area_y", y);
							this.getConfig().set("waiting_area_z", z + 0.5);
							player.sendMessage(ChatColor.GOLD + "[MA] " + ChatColor.GREEN + "The locations set to X: " + ChatColor.GOLD +
									args[1] + ChatColor.GREEN + ", Y: " + ChatColor.GOLD + args[2] +
									ChatColor.GREEN + ", Z: " + ChatColor.GOLD + args[3] + ChatColor.GREEN + ", YAY :)");
							
							return true;
						}
						else if(args.length==1)
						{
							// Block coordinates are floored, so standing at X 12.8 stores 12.5 and
							// standing at X -3.2 stores -3.5.
							int x= player.getLocation().getBlockX();
							int y= player.getLocation().getBlockY();
							int z= player.getLocation().getBlockZ();
							this.getConfig().set("waiting_area_x", x+0.5);
							this.getConfig().set("waiting_area_y", y);
							this.getConfig().set("waiting_area_z", z+0.5);
							player.sendMessage(ChatColor.GOLD + "[MA] " + ChatColor.GREEN + "The locations set to your location! (X: " + ChatColor.GOLD +
									x + ChatColor.GREEN + ", Y: " + ChatColor.GOLD + y + ChatColor.GREEN +
									", Z: " + ChatColor.GOLD + z + ChatColor.GREEN + ") YAY :)");
							return true;
						}
						
						
					}//setwa
					if(args[0].equalsIgnoreCase("help"))
					{
						player.sendMessage("========{ MyArmy }========");
						player.sendMessage("");
						player.sendMessage("/ma setwa ," +
								"sets the waiting area to");
						player.sendMessage("" +
								"your location (you can add numbers to");
						player.sendMessage("" +
								"make it other location.)");
						player.sendMessage("" +
								"");
						player.sendMessage("");
						player.sendMessage("");
						player.sendMessage("");
						player.sendMessage("" +
								"=========================");
					}//help
					
					
					if(args[0].equalsIgnoreCase("start"))
					{
						int ingame = 0;
						for(Player pl : Bukkit.getServer().getOnlinePlayers()){
							File file11 = new File(plugin.getDataFolder(),pl.getName()+".1.txt");
								if(file11.exists()){
									ingame++;
								}
						}
						// Only online players are iterated, so markers of offline players do not
						// count toward the minimum of two. The game runs on a new thread, and the
						// sender is told started without waiting for that thread.
						if(ingame>=2)
						{
							new Thread(new StartGame()).start();
							player.sendMessage("started");
							return true;
						}
						else
						{
							player.sendMessage("Not Enough players to start the game!");
							return true;
						}
					}
					}
					// Reached by every player sender whose subcommand did not return earlier,
					// including an empty argument list.
					return true;
				}
			}
		}
		return false;
	}
}
