/*
 * Builds the 27-slot chest inventories used to pick a class the first time and to switch later.
 * Both come from one builder: every slot is filled with gray panes, one icon per registered class
 * is centred in the middle row, and in switch mode a cost display read from the config goes below
 * them. The static titles and checks let other code recognise these inventories, because the title
 * is the only thing that marks them.
 */
package DalsaRia.dalsaRia.gui;

import DalsaRia.dalsaRia.DalsaRia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.RPGClass;
import nexuscore.nexusCore.util.ChatUtil;
import nexuscore.nexusCore.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the class selection and switching GUI.
 */
public class ClassSelectionGUI {

    // Raw (uncolored) inventory titles
    public static final String TITLE_SELECT_RAW = "Choose Your Class";
    public static final String TITLE_SWITCH_RAW = "Switch Class";

    // Pre-colored versions used for Bukkit inventory title display
    private static final String TITLE_SELECT_COLORED =
        ChatUtil.color("&6" + TITLE_SELECT_RAW);
    private static final String TITLE_SWITCH_COLORED =
        ChatUtil.color("&6" + TITLE_SWITCH_RAW);

    private final DalsaRia plugin;

    public ClassSelectionGUI(DalsaRia plugin) {
        this.plugin = plugin;
    }

    /**
     * Opens the class selection GUI for a new player (first-time pick).
     */
    public void openSelection(Player player) {
        player.openInventory(buildInventory(player, false));
    }

    /**
     * Opens the class switch GUI (player must already have a class).
     */
    public void openSwitch(Player player) {
        player.openInventory(buildInventory(player, true));
    }

    private Inventory buildInventory(Player player, boolean isSwitching) {
        Collection<RPGClass> classes = NexusCore.getInstance().getClassManager().getAllClasses();
        int size = 27; // 3 rows
        // The holder is null, so the title is the only mark identifying these inventories.
        Inventory inv = Bukkit.createInventory(null, size, isSwitching ? TITLE_SWITCH_COLORED : TITLE_SELECT_COLORED);

        // Fill every slot with gray glass panes
        ItemStack border = new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name(" ").build();
        for (int i = 0; i < size; i++) {
            inv.setItem(i, border);
        }

        // Place classes in the middle row, centered
        List<RPGClass> classList = new ArrayList<>(classes);
        // Centres up to seven classes in slots 10 to 16. With 3 classes, floor((7 - 3) / 2.0) = 2,
        // so the icons go into slots 12, 13 and 14.
        int startSlot = 10 + (int) Math.floor((7 - classList.size()) / 2.0);

        for (int i = 0; i < classList.size(); i++) {
            RPGClass cls = classList.get(i);
            inv.setItem(startSlot + i, buildClassItem(cls, player, isSwitching));
        }

        // Cost item in the center bottom row
        if (isSwitching && plugin.getConfig().getBoolean("class-switch-cost.enabled", true)) {
            String mat = plugin.getConfig().getString("class-switch-cost.material", "DIAMOND");
            int amount = plugin.getConfig().getInt("class-switch-cost.amount", 5);
            // The material name must exactly match a Material constant, or Material.valueOf throws
            // IllegalArgumentException. Slot 22 is the centre of the bottom row.
            inv.setItem(22, new ItemBuilder(Material.valueOf(mat))
                .name("&eCost to switch")
                .lore("&7" + amount + "x " + formatMaterial(mat), "&cThis will be taken from your inventory.")
                .build());
        }

        return inv;
    }

    /**
     * Looks up the viewer's stored class for each icon. The current class gets a green, glowing
     * name and a check-mark line instead of a click prompt.
     */
    private ItemStack buildClassItem(RPGClass cls, Player player, boolean isSwitching) {
        // Check if this is the player's current class
        String currentClass = NexusCore.getInstance().getPlayerDataManager()
            .getStats(player.getUniqueId()).getPlayerClass();
        boolean isCurrent = cls.getId().equals(currentClass);

        // Class icons based on class id
        Material icon = iconForClass(cls.getId());

        List<String> lore = new ArrayList<>();
        lore.add("&7" + cls.getDescription());
        lore.add("");
        lore.add("&eStats:");
        lore.add("&7  HP multiplier:      &f×" + cls.getHealthMult());
        lore.add("&7  Mana multiplier:    &f×" + cls.getManaMult());
        lore.add("&7  Attack multiplier:  &f×" + cls.getAttackMult());
        lore.add("&7  Defense multiplier: &f×" + cls.getDefenseMult());
        lore.add("");
        if (isCurrent) {
            lore.add("&a✔ Your current class");
        } else if (isSwitching) {
            lore.add("&eClick to switch to this class.");
        } else {
            lore.add("&eClick to choose this class!");
        }

        ItemBuilder builder = new ItemBuilder(icon)
            .name((isCurrent ? "&a" : "&6") + cls.getDisplayName())
            .lore(lore.toArray(new String[0]));

        if (isCurrent) builder.glowing();

        return builder.build();
    }

    /**
     * Unknown ids fall back to paper. Case is ignored, so "mage" also maps to a blaze rod.
     */
    public static Material iconForClass(String classId) {
        return switch (classId.toUpperCase()) {
            case "WARRIOR" -> Material.IRON_SWORD;
            case "MAGE"    -> Material.BLAZE_ROD;
            case "ARCHER"  -> Material.BOW;
            default        -> Material.PAPER;
        };
    }

    private String formatMaterial(String mat) {
        // "DIAMOND" → "Diamond", "IRON_INGOT" → "Iron Ingot"
        String[] parts = mat.toLowerCase().split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

    /**
     * Accepts both the colored titles the inventories are created with and the plain text, so a
     * title matches with or without color codes.
     */
    public static boolean isOurGUI(String title) {
        return title.equals(TITLE_SELECT_COLORED)
            || title.equals(TITLE_SWITCH_COLORED)
            || title.equals(TITLE_SELECT_RAW)
            || title.equals(TITLE_SWITCH_RAW);
    }

    /**
     * True only for the first-time picker, which tells a selection inventory apart from a switch
     * inventory.
     */
    public static boolean isSelectionGUI(String title) {
        return title.equals(TITLE_SELECT_COLORED) || title.equals(TITLE_SELECT_RAW);
    }
}
