// Stand-in for a Minecraft server's console and its players: runs the plug-in in target/server and plays one input line a tick.
package standin;

import java.io.*;
import java.util.Comparator;
import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;

public class StandInServer {
    public final Server server;
    public Player player;

    public StandInServer(File dir) throws ReflectiveOperationException {
        new NexusCore();
        server = new Server(dir);
        server.load();
        player = server.join("Steve");
        server.tick();
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(new File("target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) s.line(line);
        s.server.disable();
    }

    public void line(String line) throws InterruptedException {
        String[] a = line.split(" ");
        PlayerInventory inv = player.getInventory();
        switch (a[0]) {
            case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring(9));
            case "tab" -> System.out.println(server.tabComplete(player, line.substring(5)));
            case "as" -> player = server.getOnlinePlayers().stream().filter(p -> p.getName().equals(a[1])).map(Player.class::cast).findFirst().orElseGet(() -> server.join(a[1]));
            case "op" -> player.setOp(!player.isOp());
            case "give" -> inv.addItem(new ItemStack(Material.valueOf(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "offhand" -> inv.setItemInOffHand(new ItemStack(Material.valueOf(a[1])));
            case "hold" -> inv.setHeldItemSlot(Integer.parseInt(a[1]));
            case "click" -> click(Integer.parseInt(a[1]));
            case "close" -> player.closeInventory();
            case "sneak" -> player.setSneaking(!player.isSneaking());
            case "right" -> interact(Action.RIGHT_CLICK_AIR);
            case "left" -> interact(Action.LEFT_CLICK_AIR);
            case "drop" -> drop(inv.getItemInMainHand());
            case "spawn" -> new LivingEntity("Mob", player.getLocation().add(Double.parseDouble(a[1]), 0, Double.parseDouble(a[2])));
            case "hit" -> player.getNearbyEntities(1e9, 1e9, 1e9).stream().filter(e -> e instanceof LivingEntity && !(e instanceof Player))
                .min(Comparator.comparingDouble(e -> e.getLocation().distance(player.getLocation())))
                .ifPresent(mob -> ((LivingEntity) mob).damage(1, player));
            case "wall" -> {
                Location at = player.getLocation().add(player.getLocation().getDirection().multiply(Double.parseDouble(a[1])));
                at.getBlock().setType(Material.STONE);
                at.add(0, 1, 0).getBlock().setType(Material.STONE);
            }
            case "wait" -> {
                Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
                for (int i = 1; i < Double.parseDouble(a[1]) * 20; i++) server.tick();
            }
            case "look" -> look();
            default -> {
                if (line.startsWith("/")) server.dispatchCommand(player, line.substring(1));
                else if (!line.isBlank()) System.out.println("Unknown line: " + line);
            }
        }
        // Time moves only here and in wait, one tick per line, whereas a real server ticks twenty
        // times a second by itself; "wait 1" adds 19 ticks, for 20 in all.
        server.tick();
    }

    private void interact(Action action) { server.getPluginManager().callEvent(new PlayerInteractEvent(player, action)); }

    private void click(int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) { System.out.println("No inventory is open."); return; }
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        server.getPluginManager().callEvent(event);
        // A click that goes through only empties the slot, whereas a real server puts the item on
        // the cursor.
        if (!event.isCancelled()) view.setItem(slot, null);
        System.out.println(event.isCancelled() ? "Click cancelled." : "Took the item.");
    }

    // The drop happens while the item is still in hand; the arm swing's left click follows in the same tick.
    private void drop(ItemStack held) {
        if (held.getType().isAir()) return;
        // The whole held stack drops, as with Ctrl+Q; a plain Q press on a real server drops only
        // one item.
        Item item = new Item(player.getLocation(), held.clone());
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
        server.getPluginManager().callEvent(event);
        interact(Action.LEFT_CLICK_AIR);
        if (event.isCancelled()) item.remove(); else player.getInventory().setItemInMainHand(null);
        System.out.println(event.isCancelled() ? "Drop cancelled." : "Dropped " + held);
    }

    private void look() {
        PlayerStats stats = NexusCore.getInstance().getPlayerDataManager().getStats(player.getUniqueId());
        System.out.println(player.getName() + ": class " + stats.getPlayerClass() + ", mana " + stats.getCurrentMana() + ", holding "
            + player.getInventory().getItemInMainHand() + "; inventory " + player.getInventory());
        InventoryView view = player.getOpenInventory();
        if (view != null) System.out.println("Open: " + view.getTitle().replaceAll("§.", "") + ": " + view.getTopInventory());
        for (Entity e : player.getWorld().getEntities()) {
            if (e instanceof Item) continue;
            String living = e instanceof LivingEntity le ? ", health " + le.getHealth() + "/" + le.getMaxHealth() + ", effects " + le.getActivePotionEffects() : "";
            System.out.println(e.getName() + " at " + e.getLocation() + living + ", velocity " + e.getVelocity());
        }
    }
}
