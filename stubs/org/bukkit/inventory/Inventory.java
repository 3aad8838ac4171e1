// Stand-in for a Bukkit Inventory: numbered slots of item stacks, up to 64 a slot.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) { return change(stacks, true); }
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) { return change(stacks, false); }
    public boolean containsAtLeast(ItemStack item, int amount) { return Arrays.stream(items).filter(item::isSimilar).mapToInt(ItemStack::getAmount).sum() >= amount; }

    // Slot by slot: adding fills similar or empty slots, removing empties similar ones; what is left over is returned.
    private HashMap<Integer, ItemStack> change(ItemStack[] stacks, boolean add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            int amount = stacks[n].getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                // An empty slot is filled before any later similar stack; Bukkit tops up similar
                // stacks first.
                if (add && items[i] == null) { items[i] = stacks[n].clone(); items[i].setAmount(0); }
                if (!stacks[n].isSimilar(items[i])) continue;
                // Every item stacks to 64 here; Bukkit caps by the item's own maximum, so a bow or
                // shield stays alone.
                int moved = Math.min(amount, add ? 64 - items[i].getAmount() : items[i].getAmount());
                items[i].setAmount(items[i].getAmount() + (add ? moved : -moved));
                if (items[i].getAmount() == 0) items[i] = null;
                amount -= moved;
            }
            if (amount > 0) { ItemStack rest = stacks[n].clone(); rest.setAmount(amount); left.put(n, rest); }
        }
        return left;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) if (items[i] != null) sb.append(" ").append(i).append("=").append(items[i]);
        return sb.toString().trim();
    }
}
