package DalsaRia.dalsaRia.manager;

import DalsaRia.dalsaRia.DalsaRia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nexuscore.nexusCore.util.ChatUtil;
import nexuscore.nexusCore.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Tracks recent hits for Shield Bash and hands out each class's skill items.
 */
public class SkillManager {

    private static final String WAND_NAME = "&5Arcane Wand";
    // Shield Bash only takes a target hit within this window.
    private static final long HIT_WINDOW_MS = 10_000;

    private final DalsaRia plugin;

    // attacker -> (target -> time of the last hit in milliseconds)
    private final Map<UUID, Map<UUID, Long>> lastHits = new HashMap<>();

    public SkillManager(DalsaRia plugin) { this.plugin = plugin; }

    public void recordHit(UUID attacker, UUID target) {
        lastHits.computeIfAbsent(attacker, k -> new HashMap<>()).put(target, System.currentTimeMillis());
    }

    public boolean hitRecently(UUID attacker, UUID target) {
        Long at = lastHits.getOrDefault(attacker, Map.of()).get(target);
        return at != null && System.currentTimeMillis() - at <= HIT_WINDOW_MS;
    }

    /**
     * Only the Mage has a skill item, the Arcane Wand; Warriors and Archers use any sword, shield
     * or bow and get nothing.
     */
    public void giveSkillItems(Player player, String classId) {
        if (!classId.equals("MAGE")) return;
        player.getInventory().addItem(new ItemBuilder(Material.BLAZE_ROD)
            .name(WAND_NAME)
            .lore("&7Right click: &6Fireball",
                  "&7Shift + right click: &bFrost Nova",
                  "&7Left click: &5Blink")
            .glowing()
            .build());
    }

    /**
     * True only for the wand that giveSkillItems makes: a Blaze Rod with the wand's name. A plain
     * Blaze Rod, null or air is none.
     */
    public static boolean isArcaneWand(ItemStack item) {
        if (item == null || item.getType() != Material.BLAZE_ROD || !item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();
        return meta.hasDisplayName() && meta.getDisplayName().equals(ChatUtil.color(WAND_NAME));
    }
}
