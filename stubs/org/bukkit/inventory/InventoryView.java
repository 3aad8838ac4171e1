// Stand-in for a Bukkit InventoryView: the top inventory over the player's own; raw slots count the top first.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final HumanEntity player;
    private final Inventory top;

    public InventoryView(HumanEntity player, Inventory top) { this.player = player; this.top = top; }
    public HumanEntity getPlayer() { return player; }
    public Inventory getTopInventory() { return top; }
    public String getTitle() { return top.getTitle(); }
    public ItemStack getItem(int raw) { return raw < top.getSize() ? top.getItem(raw) : player.getInventory().getItem(bottom(raw)); }

    public void setItem(int raw, ItemStack item) {
        if (raw < top.getSize()) top.setItem(raw, item); else player.getInventory().setItem(bottom(raw), item);
    }

    // Below the top: the 27 storage slots (9 to 35), then the hotbar (0 to 8).
    private int bottom(int raw) { int i = raw - top.getSize(); return i < 27 ? i + 9 : i - 27; }
}
