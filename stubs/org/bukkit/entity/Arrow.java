// Stand-in for a Bukkit Arrow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile {
    public Arrow(Location location) { super("Arrow", location); }
}
