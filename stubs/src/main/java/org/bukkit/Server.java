package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server (stubs/): loads one plug-in, runs its commands, events and tasks in
 * one world, and prints what happens to the console and to {@link #log}.
 */
public class Server {
    public final List<String> log = new ArrayList<>();
    public final World world = new World();
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private final CommandSender console = message -> print("[console] " + message);

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml through the loader, declares its commands, creates its main class and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.enable(new File(folder, "plugins/" + description.get("name")));
        print(description.get("name") + " enabled");
        return plugin;
    }

    public void print(String line) {
        line = line.replaceAll("\u00a7.", "");
        System.out.println(line);
        log.add(line);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public Command getPluginCommand(String name) { return commands.get(name); }
    public CommandSender getConsoleSender() { return console; }

    public List<Player> getOnlinePlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : world.entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    /**
     * Only the whole name matches here, ignoring case. Bukkit's getPlayer falls back to an online
     * player whose name starts with the given text, so "Al" would find Alex there but gives null
     * here.
     */
    public Player getPlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Only prints the line; Bukkit's broadcastMessage sends it to the players and the console and
     * returns how many received it.
     */
    public void broadcastMessage(String message) {
        print("[broadcast] " + message);
    }

    public boolean hasPermission(String name, String node) {
        Set<String> nodes = permissions.getOrDefault(name, Collections.emptySet());
        // An op here holds every node through "*". In Bukkit an op gets only nodes whose default
        // grants ops, and "*" is not a wildcard.
        return nodes.contains("*") || nodes.contains(node);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The words typed so far, the last one possibly empty. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return commands.get(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (!task.tick(currentTick)) {
                    tasks.remove(task);
                }
            }
            // Dropped items move by their full velocity each tick, with no gravity, drag or
            // collision, unlike items in the game.
            for (Entity entity : world.entities) {
                if (entity instanceof Item) {
                    Vector velocity = entity.getVelocity();
                    entity.teleport(entity.getLocation().add(velocity.getX(), velocity.getY(), velocity.getZ()));
                }
            }
        }
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
        world.entities.add(player);
        announce(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game"));
        return player;
    }

    public void quit(Player player) {
        announce(new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game"));
        world.entities.remove(player);
    }

    private void announce(PlayerEvent event) {
        pluginManager.callEvent(event);
        if (event.getMessage() != null) {
            broadcastMessage(event.getMessage());
        }
    }

    private Player online(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** One console line, as the README lists them. */
    public void run(String line) {
        int slash = line.indexOf(": /");
        if (slash > 0) {
            String name = line.substring(0, slash);
            dispatchCommand(name.equals("console") ? console : online(name), line.substring(slash + 3));
            return;
        }
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "join": join(w[1]); break;
            case "quit": quit(online(w[1])); break;
            case "op": permissions.computeIfAbsent(w[1], k -> new HashSet<>()).add("*"); break;
            case "perm": permissions.computeIfAbsent(w[1], k -> new HashSet<>()).add(w[2]); break;
            case "tab": print("tab: " + String.join(", ", tabComplete(online(w[1]), line.substring(line.indexOf(w[1], 4) + w[1].length() + 1)))); break;
            case "tp":
                Player player = online(w[1]);
                Location from = player.getLocation();
                Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        w.length > 5 ? Float.parseFloat(w[5]) : from.getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : from.getPitch());
                player.teleport(to);
                pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
                break;
            case "block": world.setType(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Material.valueOf(w[4])); break;
            case "click": pluginManager.callEvent(new PlayerInteractEvent(online(w[1]), w[2].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR)); break;
            case "tick": tick(w.length > 1 ? Integer.parseInt(w[1]) : 1); break;
            case "list": world.entities.forEach(entity -> print(entity.toString())); break;
            default: print("unknown line: " + line);
        }
    }

    /** java -jar server.jar PLUGIN.jar, then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
