package DalsaRia.dalsaRia.listener;

import DalsaRia.dalsaRia.DalsaRia;
import DalsaRia.dalsaRia.gui.ClassSelectionGUI;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;
import nexuscore.nexusCore.model.RPGClass;
import nexuscore.nexusCore.util.ChatUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the class selection and switch GUIs: the first pick is free, a switch costs what
 * config.yml sets. A locked player can't close the selection away.
 */
public class GUIListener implements Listener {

    private final DalsaRia plugin;

    public GUIListener(DalsaRia plugin) { this.plugin = plugin; }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        String title = event.getView().getTitle();
        if (!ClassSelectionGUI.isOurGUI(title)) return;
        // Nothing moves in or out of a class GUI, whatever is clicked.
        event.setCancelled(true);
        if (!(event.getWhoClicked() instanceof Player player)) return;

        // Only class icons in the top inventory pick a class; glass, the cost item and the
        // player's own inventory do nothing.
        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || event.getRawSlot() >= event.getView().getTopInventory().getSize()) return;
        RPGClass picked = null;
        for (RPGClass cls : NexusCore.getInstance().getClassManager().getAllClasses()) {
            if (ClassSelectionGUI.iconForClass(cls.getId()) == clicked.getType()) {
                picked = cls;
                break;
            }
        }
        if (picked == null) return;

        PlayerStats stats = NexusCore.getInstance().getPlayerDataManager().getStats(player.getUniqueId());
        if (picked.getId().equals(stats.getPlayerClass())) {
            ChatUtil.send(player, "&cYou already are a &e" + picked.getDisplayName() + "&c.");
            return;
        }

        // The first pick is free; a switch takes the configured cost, with the defaults that
        // ClassSelectionGUI shows.
        if (!ClassSelectionGUI.isSelectionGUI(title)
                && plugin.getConfig().getBoolean("class-switch-cost.enabled", true)) {
            String mat = plugin.getConfig().getString("class-switch-cost.material", "DIAMOND");
            int amount = plugin.getConfig().getInt("class-switch-cost.amount", 5);
            ItemStack cost = new ItemStack(Material.valueOf(mat), amount);
            if (!player.getInventory().containsAtLeast(cost, amount)) {
                ChatUtil.send(player, "&cYou need &e" + amount + "x " + mat + "&c to switch class.");
                return;
            }
            player.getInventory().removeItem(cost);
        }

        NexusCore.getInstance().getAPI().assignClass(player, picked.getId());
        NexusCore.getInstance().getHealthSyncManager().syncToPlayer(player);
        // Cleared before closing, so the close below doesn't reopen the selection.
        plugin.getClassLockManager().unlock(player.getUniqueId());
        plugin.getSkillManager().giveSkillItems(player, picked.getId());
        player.closeInventory();
        ChatUtil.send(player, "&aYour class is now &b" + picked.getDisplayName() + "&a!");
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (!ClassSelectionGUI.isSelectionGUI(event.getView().getTitle())) return;
        if (!(event.getPlayer() instanceof Player player)) return;
        if (!plugin.getClassLockManager().isLocked(player.getUniqueId())) return;
        // Reopened one tick later, since an inventory can't be opened while its close is handled.
        plugin.getServer().getScheduler().runTaskLater(plugin,
                () -> plugin.getClassSelectionGUI().openSelection(player), 1L);
    }
}
