// Stand-in for a Bukkit Fireball: it flies along its direction.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Fireball extends Projectile {
    private boolean incendiary;
    private float yield;

    public Fireball(Location location) { super("Fireball", location); }
    public void setDirection(Vector direction) { setVelocity(direction); }
    public void setIsIncendiary(boolean incendiary) { this.incendiary = incendiary; }
    public void setYield(float yield) { this.yield = yield; }
}
