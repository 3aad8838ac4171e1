// Stand-in for NexusCore, the plug-in that DalsaRia depends on: player data, the classes, assignClass and health sync.
package nexuscore.nexusCore;

import java.util.*;
import nexuscore.nexusCore.model.PlayerStats;
import nexuscore.nexusCore.model.RPGClass;
import org.bukkit.entity.Player;

public class NexusCore {
    private static NexusCore instance;

    private final PlayerDataManager playerData = new PlayerDataManager();
    private final ClassManager classes = new ClassManager();
    private final API api = new API();
    private final HealthSyncManager healthSync = new HealthSyncManager();

    public NexusCore() { instance = this; }
    public static NexusCore getInstance() { return instance; }
    public PlayerDataManager getPlayerDataManager() { return playerData; }
    public ClassManager getClassManager() { return classes; }
    public API getAPI() { return api; }
    public HealthSyncManager getHealthSyncManager() { return healthSync; }

    public static class PlayerDataManager {
        private final Map<UUID, PlayerStats> stats = new HashMap<>();

        public PlayerStats getStats(UUID id) { return stats.computeIfAbsent(id, k -> new PlayerStats()); }
    }

    public static class ClassManager {
        private final Map<String, RPGClass> classes = new LinkedHashMap<>();

        ClassManager() {
            add(new RPGClass("WARRIOR", "Warrior", "A sturdy fighter with sword and shield.", 1.5, 0.6, 1.3, 1.4));
            add(new RPGClass("MAGE", "Mage", "A caster of fire, frost and blink.", 0.8, 2.0, 1.0, 0.7));
            add(new RPGClass("ARCHER", "Archer", "A quick shot with a bow.", 1.0, 1.0, 1.2, 0.9));
        }

        private void add(RPGClass c) { classes.put(c.getId(), c); }
        public RPGClass getClass(String id) { return classes.get(id); }
        public Collection<RPGClass> getAllClasses() { return classes.values(); }
    }

    public class API {
        public void assignClass(Player player, String classId) { playerData.getStats(player.getUniqueId()).applyClass(classes.getClass(classId)); }
    }

    public class HealthSyncManager {
        public void syncToPlayer(Player player) {
            RPGClass c = classes.getClass(playerData.getStats(player.getUniqueId()).getPlayerClass());
            player.setMaxHealth(20 * (c == null ? 1 : c.getHealthMult()));
            player.setHealth(player.getMaxHealth());
        }
    }
}
