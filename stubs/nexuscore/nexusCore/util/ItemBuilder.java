// Stand-in for NexusCore's ItemBuilder: an item with a coloured name and lore, glowing or not.
package nexuscore.nexusCore.util;

import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(Material type) { item = new ItemStack(type); meta = item.getItemMeta(); }
    public ItemBuilder name(String name) { meta.setDisplayName(ChatUtil.color(name)); return this; }
    public ItemBuilder lore(String... lines) { meta.setLore(Arrays.stream(lines).map(ChatUtil::color).toList()); return this; }
    public ItemBuilder glowing() { meta.setEnchantmentGlintOverride(true); return this; }
    public ItemStack build() { item.setItemMeta(meta); return item; }
}
