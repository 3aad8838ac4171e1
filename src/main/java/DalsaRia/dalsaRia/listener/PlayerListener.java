package DalsaRia.dalsaRia.listener;

import DalsaRia.dalsaRia.DalsaRia;

import nexuscore.nexusCore.NexusCore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * A player without a class is locked on join and must pick one in the selection GUI.
 */
public class PlayerListener implements Listener {

    private final DalsaRia plugin;

    public PlayerListener(DalsaRia plugin) { this.plugin = plugin; }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String cls = NexusCore.getInstance().getPlayerDataManager()
            .getStats(player.getUniqueId()).getPlayerClass();
        if (!cls.equals("NONE")) return;
        plugin.getClassLockManager().lock(player.getUniqueId());
        // Opened one tick after joining, once the join has finished.
        plugin.getServer().getScheduler().runTaskLater(plugin,
                () -> plugin.getClassSelectionGUI().openSelection(player), 1L);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getClassLockManager().unlock(event.getPlayer().getUniqueId());
    }
}
