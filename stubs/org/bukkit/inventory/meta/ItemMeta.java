// Stand-in for a Bukkit ItemMeta: display name, lore and glint.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private Boolean glint;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    /**
     * A null list throws here; Bukkit takes null or an empty list as no lore.
     */
    public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }
    public void setEnchantmentGlintOverride(Boolean glint) { this.glint = glint; }
    public ItemMeta clone() { ItemMeta m = new ItemMeta(); m.displayName = displayName; m.lore = lore; m.glint = glint; return m; }
    @Override public boolean equals(Object o) { return o instanceof ItemMeta m && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && Objects.equals(glint, m.glint); }
    @Override public int hashCode() { return Objects.hash(displayName, lore, glint); }
}
