// Stand-in for the Bukkit Server: one world, the online players, the plug-in from plugin.yml, its commands, events and scheduler.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File dir;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File dir) { this.dir = dir; Bukkit.setServer(this); }

    @SuppressWarnings("unchecked")
    public void load() throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, Object>) yml.getOrDefault("commands", Map.of())).keySet()) commands.put(name, new PluginCommand());
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) yml.get("name");
        plugin.init(this, new File(dir, "plugins/" + name), name);
        plugin.onEnable();
    }

    public void disable() { plugin.onDisable(); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }

    public Player getPlayer(String name) {
        for (Player p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        // This returns the first prefix match in join order; Bukkit picks the online player whose
        // name is closest in length to the one given.
        for (Player p : players.values()) if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
        return null;
    }

    public Player join(String name) {
        Player p = new Player(name, new Location(world, 0, 64, 0, 0, 0));
        players.put(name, p);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(Player p) {
        players.remove(p.getName());
        p.remove();
        pluginManager.callEvent(new PlayerQuitEvent(p));
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) { sender.sendMessage("Unknown command. Type \"/help\" for help."); return false; }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick() { scheduler.tick(); }
}
