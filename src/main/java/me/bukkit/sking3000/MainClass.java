package me.bukkit.sking3000;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * This is the plugin entry point. It sets up the listeners and hat checker, writes the default
 * coordinates and handles every /ma subcommand.
 */
public class MainClass extends JavaPlugin {

    public static MainClass plugin; // The plugin instance

    public static boolean onoff = false;

    /**
     * This runs only when the class is launched directly; the server enters through onEnable.
     */
    public static void main(String[] args) { // For testing
        ArrayList<String> cart = new ArrayList<String>();

        cart.add("ExampleAdmin");
        cart.add("SampleUser");
        cart.add("SampleUser2");


        System.out.println(cart.indexOf("asdjfghasdflkha")); // No Such String In Array - print -1

        System.out.println(cart);
        System.out.println(cart.size());
        System.out.println(cart.get(23)); // Index out of range - throws


        if(cart.contains("ExampleAdmin1")){ // Check if the string exists in the list
            System.out.println("TRUE");
        }else{
            System.out.println("FALSE");
        }
    }

    @Override
    public void onEnable()
    {
        // This is assigned first, so everything built below already sees a non-null
        // MainClass.plugin.
        plugin = this; // Set 'plugin' the 'this' (the object)

        new OnDeath(this);
        new OnHit(this);
        new ItemDrop(this);


        // HatChecker runs on the server thread every 20 ticks (1 second) until the plug-in is disabled.
        Bukkit.getScheduler().runTaskTimer(this, new HatChecker(), 0, 20); // Check for hat again n again (for ItemDrop)

        // Defaults fill only missing keys, so coordinates already saved by setlobby or setspawn
        // are kept.
        getConfig().addDefault("waiting_area_x", 0); // Add default (aka add only if doesnt exist) the #waiting_area_x "parameter" to config.yml
        getConfig().addDefault("waiting_area_y", 150); // Add default (aka add only if doesnt exist) the #waiting_area_y "parameter" to config.yml
        getConfig().addDefault("waiting_area_z", 0); // Add default (aka add only if doesnt exist) the #waiting_area_z "parameter" to config.yml

        getConfig().addDefault("spawn_x", 100); // Add default (aka add only if doesnt exist) the #spawn_x "parameter" to config.yml
        getConfig().addDefault("spawn_y", 150); // Add default (aka add only if doesnt exist) the #spawn_y "parameter" to config.yml
        getConfig().addDefault("spawn_z", 100); // Add default (aka add only if doesnt exist) the #spawn_z "parameter" to config.yml

        // Together with saveConfig, this writes any missing defaults into config.yml on every
        // enable.
        getConfig().options().copyDefaults(true); // Copy the missing defaults into the config
        saveConfig(); // Save the config

        getLogger().info("Enabled!"); // Say it is enabled, on console :)
        // Every online player gets an empty scoreboard when the plugin enables.
        for(Player pl : Bukkit.getOnlinePlayers()) // Remove all scoreboards from players on /rl, /reload
        {
            pl.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        }
    }

    @Override
    public void onDisable()
    {
        Bukkit.getScheduler().cancelTasks(this); // Stop the hat checker
    }

    /* What Are The Commands:
        help [pagenumber]
        setdeath [<x> <y> <z>] (op)
        teams (op)
        showscoreboard
        slotstats (op)
        setslot <red/blue> <slotnum> [<x> <y> <z>] (op)
        setspawn [<x> <y> <z>] (op)
        setlobby [<x> <y> <z>] (op)
        start (op)
        leave
        join
     */


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Branches are tested top to bottom. This op variant of help must stay above the plain
        // one, which matches any player.
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("help") && sender.isOp())
        {
            Player player = (Player) sender;  // Re-Parse The Sender to a Player object :P
            if(args.length == 1)
            {
                Texts.helpmenuop(player, 1);
            }else
            if(args.length == 2 && args[1].matches("-?\\d{1,9}"))
            {
                // A page that is not a whole number gets the usage message below.
                int pagenumber = Integer.parseInt(args[1]);
                Texts.helpmenuop(player, pagenumber);
            }else{
                player.sendMessage(prefix.error + "Usage: /ma help   " + ChatColor.DARK_PURPLE + "null " + ChatColor.GOLD + "OR " + ChatColor.RED + "<PageNumber>   .");
            }
            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("help"))
        {
            Player player = (Player) sender;  // Re-Parse The Sender to a Player object :P
            Texts.helpmenu(player.getName());
            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("setdeath") && sender.isOp())
        {
            Player player = (Player) sender;
            if(args.length == 1) // The User Wants To Set The Death Area as Players Location [Auto]
            {
                // getBlockX floors the position: x = 12.7 gives 12 and x = -0.3 gives -1, which
                // become 12.5 and -0.5 after centring.
                double x = player.getLocation().getBlockX(); // The Player Location Exacted BLOCK COORDINATE X (aka 0.00,0.09 -> 0,0)
                double y = player.getLocation().getBlockY(); // The Same With Y Raw (Block)
                double z = player.getLocation().getBlockZ(); // The Same With Z Raw (Block)

                x = x + 0.5; // make it .5 means - the center of the block
                z = z + 0.5; // make it .5 means - the center of the block

                // The death_* keys get no default in onEnable; this command and the one below are
                // what write them.
                getConfig().set("death_x", x);
                getConfig().set("death_y", y);
                getConfig().set("death_z", z);
                saveConfig(); // Save It.

                player.sendMessage(prefix.usual + "The Death Area set to your location " + "X: " + x + ", Y:" + y + ", Z:" + z);
            }else
            if(args.length == 4 && String.join(" ", args).matches("\\S+( -?\\d{1,9}){3}")) // The User Wants To Set The Death Area to the specific coords -> (<x>,<y>,<z>)
            {
                // Explicit coordinates must be whole numbers, so "12.5" gets the usage message. X
                // and z are centred when stored, but the message shows the numbers as typed.
                int x = Integer.parseInt(args[1]); // The Specific Coord X
                int y = Integer.parseInt(args[2]); // The Specific Coord Y
                int z = Integer.parseInt(args[3]); // The Specific Coord Z

                getConfig().set("death_x", x + 0.5);
                getConfig().set("death_y", y);
                getConfig().set("death_z", z + 0.5);
                saveConfig(); // Save It.

                player.sendMessage(prefix.usual + "The Death Area set to: " + "X: " + x + ", Y:" + y + ", Z:" + z);
            }else
            {
                player.sendMessage(prefix.error + "Usage: /ma setdeath   " + ChatColor.DARK_PURPLE + "null " + ChatColor.GOLD + "OR " + ChatColor.RED + "<x> <y> <z>   .");
            }
            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("teams") && sender.isOp() && "ExampleAdmin".equals(sender.getName()))
        {
            Player player = (Player) sender;
            player.sendMessage("RED");
            player.sendMessage(Teams.redTeam.toString());
            player.sendMessage("BLUE");
            player.sendMessage(Teams.blueTeam.toString());
            player.sendMessage("DEADS");
            player.sendMessage(Teams.Deads.toString());
            player.sendMessage("WAITING");
            player.sendMessage(Teams.Waiting.toString());

            Titles.start(player);

            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("showscoreboard") && "ExampleAdmin".equals(sender.getName()))
        {
            Player player = (Player) sender; // Re-Parse Player
            Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard(); // Initialize Scoreboard Object
            // The objective is registered on a fresh board, so the name "kills" cannot already be
            // taken.
            Objective kills = board.registerNewObjective("kills", "dummy"); // Initialize Kill List
            kills.setDisplaySlot(DisplaySlot.SIDEBAR); // Display SideBar
            kills.setDisplayName(ChatColor.GREEN + "MyArmy"); // CHANGE DISPLAY NAME TO MYARMY

            Score redscore = kills.getScore(ChatColor.RED + "Red Team:"); // Red Score
            Score bluescore = kills.getScore(ChatColor.BLUE + "Blue Team:"); // Blue Score
            Score deads = kills.getScore(ChatColor.GRAY + "Deads:"); // Deads Score

            // Sidebar entries are keyed by their text. The colour prefix keeps the red and blue
            // "-Empty-" rows as separate entries.
            Score red4 = kills.getScore(ChatColor.RED + "4. -Empty-");
            Score red3 = kills.getScore(ChatColor.RED + "3. -Empty-");
            Score red2 = kills.getScore(ChatColor.RED + "2. -Empty-");
            Score red1 = kills.getScore(ChatColor.RED + "1. -Empty-");

            Score blue4 = kills.getScore(ChatColor.BLUE + "4. -Empty-");
            Score blue3 = kills.getScore(ChatColor.BLUE + "3. -Empty-");
            Score blue2 = kills.getScore(ChatColor.BLUE + "2. -Empty-");
            Score blue1 = kills.getScore(ChatColor.BLUE + "1. -Empty-");

            // The sidebar lists higher scores nearer the top, so 12 puts the red header first and
            // 2 puts Deads last.
            redscore.setScore(12); // Red TEAM is in 12 row
            red1.setScore(11); // First Player is in 11 row, aka: 12-1
            red2.setScore(10); // ---- "" ---- He Above - 10 row = 12-2
            red3.setScore(9); // ---- "" ---- He Above - 9 row = 12-3
            red4.setScore(8); // ---- "" ---- He Above - 8 row = 12-4

            bluescore.setScore(7); // Blue TEAM is in 7 row
            blue1.setScore(6); // First Player is in 6 row, aka: 7-1
            blue2.setScore(5); // ---- "" ---- He Above - 5 row = 7-2
            blue3.setScore(4); // ---- "" ---- He Above - 4 row = 7-3
            blue4.setScore(3); // ---- "" ---- He Above - 3 row = 7-4

            deads.setScore(2); // Deads TEAM is in 2 row

            player.setScoreboard(board);

            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("slotstats") && sender.isOp())
        {
            Player player = (Player) sender;
            GameOrg.slotstats(player.getName()); // Check Valid Slots
            return true;
        }else
            if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("setslot") && sender.isOp())
            {
                Player player = (Player) sender;
                // Six arguments are parsed as doubles, so decimals are accepted here. For example,
                // /ma setslot red 2 10 64 -3 gives slot 2 at (10.5, 64.0, -2.5).
                if(args.length == 6) // The User Wants To Set The SPAWN POINT AT <SLOT> in team <TEAM> at the given coords.
                {
                    // A non-numeric slot or coordinate throws NumberFormatException, which this
                    // method does not catch.
                    int slotnum = Integer.parseInt(args[2]); // Handle ID of Slot
                    double x = Double.parseDouble(args[3]); // Handle X COORD
                    double y = Double.parseDouble(args[4]); // Handle Y COORD
                    double z = Double.parseDouble(args[5]); // Handle Z COORD
                    // The team text in args[1] is passed on as typed.
                    GameSpawnPoints.setpoint(player.getName(), args[1], slotnum, x, y, z); // Save Slot
                }else if(args.length == 3) // The User Wants To Set The SPAWN POINT AT <SLOT> in team <TEAM> here.
                {
                    int slotnum = Integer.parseInt(args[2]); // Handle ID of Slot
                    double x = player.getLocation().getBlockX(); // Handle X COORD of PLAYER
                    double y = player.getLocation().getBlockY(); // Handle Y COORD of PLAYER
                    double z = player.getLocation().getBlockZ(); // Handle Z COORD of PLAYER
                    GameSpawnPoints.setpoint(player.getName(), args[1], slotnum, x, y, z); // Save Slot
                }else{
                    player.sendMessage(prefix.error + "Usage: /ma setslot <red/blue> <slotnum>   " + ChatColor.DARK_PURPLE + "null " + ChatColor.GOLD + "OR " + ChatColor.RED + "<x> <y> <z>   .");
                }
            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("setspawn") && sender.isOp())
        {
            Player player = (Player) sender;
            if(args.length == 1) // The User Wants To Set The Spawn Point as Players Location [Auto]
            {
                double x = player.getLocation().getBlockX(); // The Player Location Exacted BLOCK COORDINATE X (aka 0.00,0.09 -> 0,0)
                double y = player.getLocation().getBlockY(); // The Same With Y Raw (Block)
                double z = player.getLocation().getBlockZ(); // The Same With Z Raw (Block)

                x = x + 0.5; // make it .5 means - the center of the block
                z = z + 0.5; // make it .5 means - the center of the block

                getConfig().set("spawn_x", x);
                getConfig().set("spawn_y", y);
                getConfig().set("spawn_z", z);
                saveConfig(); // Save It.

                player.sendMessage(prefix.usual + "The Spawn set to your location " + "X: " + x + ", Y:" + y + ", Z:" + z);
            }else
            if(args.length == 4 && String.join(" ", args).matches("\\S+( -?\\d{1,9}){3}")) // The User Wants To Set The Spawn Area to the specific coords -> (<x>,<y>,<z>)
            {
                // As with setdeath, only integers are accepted; x and z gain 0.5 when stored,
                // while y is kept.
                int x = Integer.parseInt(args[1]); // The Specific Coord X
                int y = Integer.parseInt(args[2]); // The Specific Coord Y
                int z = Integer.parseInt(args[3]); // The Specific Coord Z

                getConfig().set("spawn_x", x + 0.5);
                getConfig().set("spawn_y", y);
                getConfig().set("spawn_z", z + 0.5);
                saveConfig(); // Save It.

                player.sendMessage(prefix.usual + "The Spawn set to: " + "X: " + x + ", Y:" + y + ", Z:" + z);
            }else
            {
                player.sendMessage(prefix.error + "Usage: /ma setspawn   " + ChatColor.DARK_PURPLE + "null " + ChatColor.GOLD + "OR " + ChatColor.RED + "<x> <y> <z>   .");
            }
            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("setlobby") && sender.isOp())
        {
            Player player = (Player) sender;
            if(args.length == 1) // The User Wants To Set The waiting_area Point as Players Location [Auto]
            {
                double x = player.getLocation().getBlockX(); // The Player Location Exacted BLOCK COORDINATE X (aka 0.00,0.09 -> 0,0)
                double y = player.getLocation().getBlockY(); // The Same With Y Raw (Block)
                double z = player.getLocation().getBlockZ(); // The Same With Z Raw (Block)

                x = x + 0.5; // make it .5 means - the center of the block
                z = z + 0.5; // make it .5 means - the center of the block

                getConfig().set("waiting_area_x", x);
                getConfig().set("waiting_area_y", y);
                getConfig().set("waiting_area_z", z);
                saveConfig(); // Save It.

                player.sendMessage(prefix.usual + "The Lobby (WaitingArea) set to your location " + "X: " + x + ", Y:" + y + ", Z:" + z);
            }else
            if(args.length == 4 && String.join(" ", args).matches("\\S+( -?\\d{1,9}){3}")) // The User Wants To Set The waiting_area to the specific coords -> (<x>,<y>,<z>)
            {
                // As with setdeath, only integers are accepted. These become waiting_area_*
                // doubles such as 10.5, the centre of the block, where join sends players.
                int x = Integer.parseInt(args[1]); // The Specific Coord X
                int y = Integer.parseInt(args[2]); // The Specific Coord Y
                int z = Integer.parseInt(args[3]); // The Specific Coord Z

                getConfig().set("waiting_area_x", x + 0.5);
                getConfig().set("waiting_area_y", y);
                getConfig().set("waiting_area_z", z + 0.5);
                saveConfig(); // Save It.

                player.sendMessage(prefix.usual + "The Lobby (WaitingArea) set to: " + "X: " + x + ", Y:" + y + ", Z:" + z);
            }else
            {
                player.sendMessage(prefix.error + "Usage: /ma setlobby   " + ChatColor.DARK_PURPLE + "null " + ChatColor.GOLD + "OR " + ChatColor.RED + "<x> <y> <z>   .");
            }
            return true;
        }else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("start") && sender.isOp())
        {
            Player player = (Player) sender;
            // Any countdown value below 10 is treated as a game already under way.
            if(StartGame.timeuntilstart < 10)
            {
                player.sendMessage(prefix.error + "The Game is already started."); // Check If Already Started
            }
            else
            if(OnGame.PlayersInWait(0) >= 2) // If there are at minimum 2 people in waiting_area
            {
                // The flags are set before the new StartGame thread is created.
                WaitingTimer.stop = true; // Stop The Previous Timer
                StartGame.disable = false; // Clear a stop that a leave set while no countdown ran
                new Thread(new StartGame()).start();
                player.sendMessage(prefix.success + "Started! (The original timer disabled if was enabled)");
            }
            else{
                player.sendMessage(prefix.error + "Not Enough Players to Start [" + OnGame.PlayersInWait(0) + "!>1;]"); // if there are no two in the waiting_area
            }
            return true;
        }
        else
            if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("leave"))
        {
            Player player = (Player) sender;
            // The broadcast goes out before the player is removed from the lists below.
            if(Teams.redTeam.contains(player.getName()) || Teams.blueTeam.contains(player.getName()) || Teams.Deads.contains(player.getName())) // What team the player is...
            {
                // If he is in a team..., so let him leave, and broadcast message about it...
                Location spawn = new Location(player.getWorld(),getConfig().getDouble("spawn_x"),getConfig().getDouble("spawn_y"),getConfig().getDouble("spawn_z"));
                player.teleport(spawn); // Send him back to the spawn
                player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard()); // Remove scoreboard
                player.getInventory().clear(); // remove items
                player.setGameMode(GameMode.SURVIVAL);
                player.removePotionEffect(PotionEffectType.ABSORPTION);
                player.removePotionEffect(PotionEffectType.REGENERATION);
                OnGame.broadcasttoingame(prefix.broadcast + prefix.usual + ChatColor.GOLD +player.getName() + ChatColor.AQUA + " left the game."); // broadcast the players about who left the game
                // remove him from whichever team he is in
                if(Teams.blueTeam.contains(player.getName()))
                {
                    Teams.blueTeam.remove(player.getName());
                }
                if(Teams.redTeam.contains(player.getName()))
                {
                    Teams.redTeam.remove(player.getName());
                }
                if(Teams.Deads.contains(player.getName()))
                {
                    Teams.Deads.remove(player.getName());
                }
                // This runs after removal, so the leaving player no longer counts toward either
                // team.
                OnDeath.Checkforwinners(); // If a team left the game we need to check if there are winners
                OnGame.checknb(0);
                player.sendMessage(prefix.usual + "You left the game.");
            }else
                if(Teams.Waiting.contains(player.getName())) // If the player is only waiting for the game to start
                {
                    Location spawn = new Location(player.getWorld(),getConfig().getDouble("spawn_x"),getConfig().getDouble("spawn_y"),getConfig().getDouble("spawn_z"));
                    player.teleport(spawn); // Get him out of the waiting area
                    Teams.Waiting.remove(player.getName());
                    OnGame.checknb(0);
                    // Falling below 6, the count at which join starts the timer, stops the pending
                    // start.
                    if(Teams.Waiting.size() < 6)
                    {
                        WaitingTimer.stop = true;
                        StartGame.disable = true;
                        OnGame.broadcasttoinwait(prefix.error + "Someone left us and we are not enough to start :("); // broadcast if not enough in lobby to play
                    }
                    player.sendMessage(prefix.usual + "You left the game.");
                }

                else
                    {
                    player.sendMessage(prefix.error + "You are not in any game... to join one type /ma join.");
                }
            return true;
        }else
            if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length > 0 && args[0].equalsIgnoreCase("join"))
        {
            Player player = (Player) sender;
            if(Teams.redTeam.contains(player.getName()) || Teams.blueTeam.contains(player.getName()) || Teams.Deads.contains(player.getName()))
            {
                player.sendMessage(prefix.error + "You are already in game... to leave type /ma leave."); // If already in game....
            }
            else{
                // A game counts as running while any of red, blue or Deads holds a name; only then
                // are joins refused.
                if(Teams.redTeam.isEmpty() && Teams.blueTeam.isEmpty() && Teams.Deads.isEmpty()) // If the game isn't started
                {
                    if(Teams.Waiting.contains(player.getName())) // if already in waiting before!
                    {
                        player.sendMessage(prefix.error + "You are already in game... to leave type /ma leave.");
                    }else
                    if(OnGame.PlayersInWait(0) >= 8) // if the 8 places of the waiting area are taken
                    {
                        player.sendMessage(prefix.error + "The Game is already full... please try again later");
                    }
                    else
                    { // So lets join a player!
                        // Coordinates are read as the centred doubles that setlobby stores.
                        Location waitarea = new Location(player.getWorld(),getConfig().getDouble("waiting_area_x"),getConfig().getDouble("waiting_area_y"),getConfig().getDouble("waiting_area_z"));
                        player.teleport(waitarea); // first send him to the waiting area
                        player.sendMessage(prefix.usual + "You Joined to the game " + ChatColor.GREEN + player.getName() + ChatColor.AQUA + "!"); // joined!
                        player.setGameMode(GameMode.ADVENTURE);
                        player.getInventory().clear();
                        player.setHealth(20);
                        player.setFoodLevel(20);
                        Teams.Waiting.add(player.getName());
                        OnGame.checknb(0);
                        // The timer starts only when the count reaches exactly 6 or 8; a 7th join
                        // does not start it again.
                        if(Teams.Waiting.size()==8 || Teams.Waiting.size()==6) // And if we reached 6 or 8 lets start the timer for him.
                        {
                            WaitingTimer.Starttimer(Teams.Waiting.size());
                        }
                    }
                }
                else
                {
                player.sendMessage(prefix.error + "The Game is already started... please try again later"); // Game started :(
                }
            }
            return true;
        }
        else
        if(cmd.getName().equalsIgnoreCase("ma") && sender instanceof Player && args.length >= 0) // if unknown command
        {
            Player player = (Player) sender;
            player.sendMessage(prefix.error + "You Can Use /ma help - for more help!");
            return true;
        }
        // This is reached only when the sender is not a player or the command is not "ma". Every
        // branch above requires a Player sender, so console input always ends here.
        return false;
    }

}
