// Stand-in for a Bukkit Player: prints what it is sent and keeps it, without colour codes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private boolean op, sneaking;

    public Player(String name, Location location) { super(name, location); }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean hasPermission(String node) { return op; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void sendMessage(String message) {
        String plain = message.replaceAll("§.", "");
        messages.add(plain);
        System.out.println("[" + getName() + "] " + plain);
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
        Location eye = getLocation().add(0, 1.62, 0);
        // Any type but Fireball gets an Arrow, so other projectile classes fail the cast; Bukkit
        // launches the requested type.
        T projectile = type.cast(type == Fireball.class ? new Fireball(eye) : new Arrow(eye));
        projectile.setVelocity(eye.getDirection());
        return projectile;
    }
}
