/*
 * Bootstraps the class plugin: on enable it keeps a static self-reference, writes the default
 * config, builds the four shared managers, then registers six event listeners and the class
 * command. Other code reaches the managers through the getters here, so there is one instance of
 * each per enable cycle.
 */
package DalsaRia.dalsaRia;

import DalsaRia.dalsaRia.command.ClassCommand;
import DalsaRia.dalsaRia.gui.ClassSelectionGUI;
import DalsaRia.dalsaRia.listener.GUIListener;
import DalsaRia.dalsaRia.listener.PlayerListener;
import DalsaRia.dalsaRia.listener.WandListener;
import DalsaRia.dalsaRia.manager.ClassLockManager;
import DalsaRia.dalsaRia.manager.CooldownManager;
import DalsaRia.dalsaRia.manager.SkillManager;
import DalsaRia.dalsaRia.skill.archer.ArcherSkills;
import DalsaRia.dalsaRia.skill.mage.MageSkills;
import DalsaRia.dalsaRia.skill.warrior.WarriorSkills;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * DalsaRia — main plugin class.
 *
 * Depends on NexusCore.
 *
 * Responsibilities:
 *  - Register class selection GUI
 *  - Register class skills and listeners
 *  - Register the /class command
 */
public final class DalsaRia extends JavaPlugin {

    /**
     * Assigned at the start of onEnable, so getInstance returns null until the plugin has been
     * enabled.
     */
    private static DalsaRia instance;

    private ClassLockManager classLockManager;
    private ClassSelectionGUI classSelectionGUI;
    private SkillManager skillManager;
    private CooldownManager cooldownManager;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();

        // The managers are built before any listener or command is registered, so their getters
        // already return values once events and commands can reach them.
        classLockManager = new ClassLockManager();
        classSelectionGUI = new ClassSelectionGUI(this);
        skillManager = new SkillManager(this);
        cooldownManager = new CooldownManager();

        // Listeners
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIListener(this), this);
        getServer().getPluginManager().registerEvents(new WandListener(this), this);
        getServer().getPluginManager().registerEvents(new WarriorSkills(this), this);
        getServer().getPluginManager().registerEvents(new MageSkills(this), this);
        getServer().getPluginManager().registerEvents(new ArcherSkills(this), this);

        // Commands
        ClassCommand classCmd = new ClassCommand(this);
        // Bukkit's getCommand returns null for a command not declared in plugin.yml, so "class"
        // must be listed there.
        getCommand("class").setExecutor(classCmd);
        // One object serves as both executor and tab completer, so both share its plugin
        // reference.
        getCommand("class").setTabCompleter(classCmd);

        getLogger().info("DalsaRia enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("DalsaRia disabled.");
    }

    public static DalsaRia getInstance() { return instance; }
    public ClassLockManager getClassLockManager() { return classLockManager; }
    public ClassSelectionGUI getClassSelectionGUI() { return classSelectionGUI; }
    public SkillManager getSkillManager() { return skillManager; }
    public CooldownManager getCooldownManager() { return cooldownManager; }
}
