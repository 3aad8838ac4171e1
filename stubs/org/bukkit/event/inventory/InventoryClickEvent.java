// Stand-in for the Bukkit InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int rawSlot) { this.view = view; this.rawSlot = rawSlot; }
    public InventoryView getView() { return view; }
    public int getRawSlot() { return rawSlot; }
    public ItemStack getCurrentItem() { return view.getItem(rawSlot); }
    public HumanEntity getWhoClicked() { return view.getPlayer(); }
}
