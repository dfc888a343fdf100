// Part of a stand-in for the server (see README.md): the server itself, as a console. It loads the
// plug-in jars in plugins/ as a server does, then reads lines by which a person acts as players.
// Each line is acted out on the server thread, which also runs the plug-ins' scheduled tasks.
package org.bukkit.craftbukkit.v1_9_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, CommandSender, BukkitScheduler {
    private final PrintStream out;
    private final World world = new World("world");
    private final List<Player> online = new CopyOnWriteArrayList<Player>();
    private final PluginManager pluginManager;
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<Command, JavaPlugin> owners = new HashMap<Command, JavaPlugin>();
    private final Map<Plugin, List<Future<?>>> tasks = new ConcurrentHashMap<Plugin, List<Future<?>>>();
    private volatile Thread serverThread;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
        serverThread = new Thread(task, "Server thread");
        serverThread.setDaemon(true);
        return serverThread;
    });

    /** Run in the run folder: reads standard input until "stop" or its end. */
    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (line != null && console.handle(line));
        console.shutdown();
    }

    /** Loads and enables each plug-in jar in the run folder's plugins/. */
    public Console(File folder, PrintStream out) throws Exception {
        this.out = out;
        pluginManager = new PluginManager(out);
        Bukkit.setServer(this);
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // Plug-ins are enabled one by one in file-name order, each right after it is loaded,
            // with no onLoad call. Bukkit instead loads them all, orders them by depend,
            // softdepend and loadbefore, and then enables them.
            Arrays.sort(jars);
            for (File jar : jars) {
                load(jar);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void load(File jar) throws Exception {
        Map<String, Object> description;
        try (JarFile file = new JarFile(jar)) {
            description = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
        }
        final String name = String.valueOf(description.get("name"));
        // Each jar gets a loader of its own whose parent is the stub's loader, so one plug-in
        // cannot see another's classes, unlike Bukkit's plug-in class loaders.
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).newInstance();
        plugin.init(this, new File(jar.getParentFile(), name), new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                // Only the raw message is printed, with its parameters not filled in, unlike
                // Bukkit's plug-in logger, which formats the record.
                print("[" + name + "] " + record.getMessage());
            }
        });
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared == null ? Collections.<Map.Entry<String, Map<String, Object>>>emptySet() : declared.entrySet()) {
            Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
            // Only each command's name and usage are read. Aliases and permissions in plugin.yml
            // are ignored, so an alias gives "Unknown command" here.
            Command command = new Command(entry.getKey(), usage == null ? "/" + entry.getKey() : usage.toString());
            commands.put(entry.getKey().toLowerCase(), command);
            owners.put(command, plugin);
        }
        plugins.add(plugin);
        print("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    /** Acts on one line of input on the server thread, but waits on the caller's; false for "stop". */
    public boolean handle(final String line) {
        try {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("wait")) {
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                return true;
            }
            return scheduler.submit(() -> perform(line)).get();
        } catch (Exception e) {
            print("Cannot do \"" + line.trim() + "\": " + e);
            return true;
        }
    }

    private boolean perform(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("stop")) {
                return false;
            } else if (words[0].equals("join")) {
                join(words[1], words.length > 2 && words[2].equals("op"));
            } else if (words[0].equals("quit")) {
                CraftPlayer player = player(words[1]);
                PlayerQuitEvent event = pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
                online.remove(player);
                player.remove();
                if (event.getQuitMessage() != null) {
                    broadcastMessage(event.getQuitMessage());
                }
            } else if (words[0].equals("look")) {
                look(player(words[1]));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                dispatchCommand(words[0].equals("console") ? this : player(words[0]), line.trim().substring(words[0].length()).trim());
            } else if (words.length > 1) {
                act(player(words[0]), words, line.trim().split("\\s+", 3));
            }
        } catch (Exception e) {
            print("Cannot do \"" + line.trim() + "\": " + e);
        }
        return true;
    }

    private void join(String name, boolean op) {
        if (getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        CraftPlayer player = new CraftPlayer(this, name, op, world.getSpawnLocation(), scoreboardManager.getNewScoreboard());
        online.add(player);
        world.addEntity(player);
        // No join message is broadcast, unlike Bukkit, whose PlayerJoinEvent carries one that the
        // server sends to everyone.
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void act(final CraftPlayer player, String[] words, String[] chat) {
        if (words[1].equals("move")) {
            // Moving fires no PlayerMoveEvent, unlike a walking player on a server.
            player.walk(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if (words[1].equals("hit")) {
            CraftPlayer victim = player(words[2]);
            victim.setKiller(player);
            // A hit fires a plain EntityDamageEvent, not the EntityDamageByEntityEvent of a
            // server, so handlers see no attacker. The attacker is only kept as the killer.
            victim.damage(words.length > 3 ? Double.parseDouble(words[3]) : 5);
        } else if (words[1].equals("drop")) {
            int slot = Integer.parseInt(words[2]);
            if (player.getInventory().getItem(slot) != null && !pluginManager.callEvent(new PlayerDropItemEvent(player)).isCancelled()) {
                // The stack just leaves the inventory and no item entity is spawned, unlike a drop
                // on a server.
                player.getInventory().setItem(slot, null);
            }
        } else if (words[1].equals("shoot")) {
            final Location at = player.getLocation();
            // The arrow fires no EntityShootBowEvent or ProjectileLaunchEvent, as a bow shot would
            // in Bukkit, and it stays at the shooter's position.
            at.getWorld().addEntity(new Arrow() {
                public String getName() {
                    return "Arrow";
                }

                public Location getLocation() {
                    return at.clone();
                }

                public World getWorld() {
                    return at.getWorld();
                }

                public boolean teleport(Location location) {
                    return false;
                }

                public void remove() {
                    at.getWorld().removeEntity(this);
                }
            });
        } else if (words[1].equals("chat")) {
            Set<Player> recipients = new HashSet<Player>(online);
            // Fired on the server thread, whereas Bukkit fires it off the main thread for a
            // player's chat. The stub's chat event cannot be cancelled.
            AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(player, chat[2], recipients));
            for (Player recipient : event.getRecipients()) {
                recipient.sendMessage("<" + player.getName() + "> " + event.getMessage());
            }
        } else {
            throw new IllegalArgumentException("no such action: " + words[1]);
        }
    }

    private void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.substring(1).trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (!owners.get(command).onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (Throwable e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            print("Unhandled exception executing command '" + line + "'");
            e.printStackTrace(out);
        }
    }

    private void look(CraftPlayer player) {
        String who = "look " + player.getName();
        print(who + ": " + player.getLocation() + " " + player.getGameMode() + " health " + player.getHealth()
                + " food " + player.getFoodLevel() + " level " + player.getLevel());
        print(who + " effects: " + player.getActiveEffects());
        print(who + " helmet: " + player.getInventory().getHelmet());
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item != null) {
                print(who + " slot " + slot + ": " + item);
            }
        }
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            print(who + " sidebar: " + sidebar.getDisplayName());
            for (String entry : sidebar.getEntries()) {
                print(who + " sidebar " + entry);
            }
        }
        int arrows = 0;
        for (Entity entity : player.getWorld().getEntities()) {
            arrows += entity instanceof Arrow ? 1 : 0;
        }
        print(who + " arrows in " + player.getWorld().getName() + ": " + arrows);
    }

    private CraftPlayer player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return (CraftPlayer) player;
    }

    /** Prints a line of output, its colour codes stripped. */
    public void print(String line) {
        out.println(strip(line));
    }

    public static String strip(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(online);
    }

    /**
     * Only an exact name, in any case, matches. Bukkit's getPlayer also accepts the start of a
     * name.
     */
    public Player getPlayer(String name) {
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public int broadcastMessage(String message) {
        for (Player player : online) {
            player.sendMessage(message);
        }
        return online.size();
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == serverThread;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return keep(plugin, scheduler.submit(logged(plugin, task)));
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 or less makes scheduleAtFixedRate throw IllegalArgumentException. Bukkit
        // runs a period of 0 every tick and a negative one once.
        return keep(plugin, scheduler.scheduleAtFixedRate(logged(plugin, task), delay * 50, period * 50, TimeUnit.MILLISECONDS));
    }

    public void cancelTasks(Plugin plugin) {
        for (Future<?> task : tasks.getOrDefault(plugin, Collections.<Future<?>>emptyList())) {
            task.cancel(false);
        }
    }

    private BukkitTask keep(Plugin plugin, Future<?> task) {
        tasks.computeIfAbsent(plugin, key -> new CopyOnWriteArrayList<Future<?>>()).add(task);
        return new BukkitTask() {
        };
    }

    /** A task that fails is reported, and a repeating one goes on, as on a server. */
    private Runnable logged(final Plugin plugin, final Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (Throwable e) {
                print("Task of " + plugin.getClass().getName() + " generated an exception");
                e.printStackTrace(out);
            }
        };
    }

    public void shutdown() {
        for (JavaPlugin plugin : plugins) {
            // Runs on the caller's thread, not the server thread, so isPrimaryThread() is false in
            // onDisable and events fired there throw. Bukkit disables plug-ins on its main thread,
            // in reverse load order.
            plugin.onDisable();
        }
        out.flush();
        System.exit(0);
    }

    /** The console as the sender of a command: an op, and no Player. */
    public String getName() {
        return "CONSOLE";
    }

    public boolean isOp() {
        return true;
    }

    public void sendMessage(String message) {
        print(message);
    }
}
