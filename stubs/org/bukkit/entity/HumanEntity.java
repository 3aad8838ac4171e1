// Stand-in for a Bukkit HumanEntity: an inventory and the inventory view that is open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView view;

    public HumanEntity(String name, Location location) { super(name, location); }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * This is null here when nothing is open; Bukkit never returns null.
     */
    public InventoryView getOpenInventory() { return view; }

    /**
     * Unlike Bukkit, this fires no close event for the view it replaces.
     */
    public InventoryView openInventory(Inventory top) {
        System.out.println("[" + getName() + "] sees " + top.getTitle().replaceAll("§.", ""));
        return view = new InventoryView(this, top);
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView closed = view;
        view = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
