// Stand-in for a Bukkit ItemStack: a material, an amount and a meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * This gives a meta even for AIR; Bukkit returns null there.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
    public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }
    public boolean isSimilar(ItemStack o) { return o != null && type == o.type && getItemMeta().equals(o.getItemMeta()); }
    public ItemStack clone() { ItemStack c = new ItemStack(type, amount); c.meta = meta; return c; }

    @Override public String toString() {
        return amount + "x " + type + (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName().replaceAll("§.", "") + "\"" : "");
    }
}
