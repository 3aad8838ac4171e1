// Stand-in for a Bukkit Projectile.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
    public Projectile(String name, Location location) { super(name, location); }
}
