package DalsaRia.dalsaRia.listener;

import DalsaRia.dalsaRia.DalsaRia;
import DalsaRia.dalsaRia.manager.SkillManager;

import nexuscore.nexusCore.util.ChatUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * The Arcane Wand stays with its Mage: dropping it is refused. MageSkills.onDrop still sees the
 * drop, so its left click casts no Blink.
 */
public class WandListener implements Listener {

    private final DalsaRia plugin;

    public WandListener(DalsaRia plugin) { this.plugin = plugin; }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (!SkillManager.isArcaneWand(event.getItemDrop().getItemStack())) return;
        event.setCancelled(true);
        ChatUtil.send(event.getPlayer(), "&cYour Arcane Wand can't be dropped.");
    }
}
