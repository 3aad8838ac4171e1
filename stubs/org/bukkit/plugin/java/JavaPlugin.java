// Stand-in for the Bukkit JavaPlugin: data folder, config.yml, logger and commands from plugin.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder, String name) {
        this.server = server;
        this.dataFolder = dataFolder;
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { System.out.println("[" + name + "] " + r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) { Files.copy(in, file.toPath()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration getConfig() {
        if (config != null) return config;
        // A missing config.yml throws UncheckedIOException here, while Bukkit's getConfig gives an
        // empty configuration backed by the jar's defaults.
        try (Reader in = new FileReader(new File(dataFolder, "config.yml"))) { return config = new FileConfiguration(new Yaml().<Map<String, Object>>load(in)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
