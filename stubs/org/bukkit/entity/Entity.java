// Stand-in for a Bukkit Entity: an id, a name, a place in its world and a velocity.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private final String name;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Entity(String name, Location location) { this.name = name; this.location = location.clone(); getWorld().getEntities().add(this); }
    public UUID getUniqueId() { return id; }
    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    public boolean teleport(Location to) { location = to.clone(); return true; }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector v) { velocity = v.clone(); }
    public void remove() { getWorld().getEntities().remove(this); }

    /**
     * Compares positions only, whereas Bukkit returns the entities whose bounding boxes meet this
     * entity's box grown by x, y and z.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(e -> e != this
            && Math.abs(e.location.getX() - location.getX()) <= x
            && Math.abs(e.location.getY() - location.getY()) <= y
            && Math.abs(e.location.getZ() - location.getZ()) <= z).toList();
    }
}
