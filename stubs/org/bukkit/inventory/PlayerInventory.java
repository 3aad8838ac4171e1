// Stand-in for a Bukkit PlayerInventory: 36 slots, the held hotbar slot and the off hand; an empty hand is air.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int held;
    private ItemStack offHand;

    public PlayerInventory() { super(36, "Inventory"); }
    public ItemStack getItemInMainHand() { ItemStack s = getItem(held); return s == null ? new ItemStack(Material.AIR) : s; }
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }
    public ItemStack getItemInOffHand() { return offHand == null ? new ItemStack(Material.AIR) : offHand; }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
    public void setHeldItemSlot(int slot) { held = slot; }
}
