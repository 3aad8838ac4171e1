// Stand-in for the Bukkit Location: a place and a view direction in a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public float getPitch() { return pitch; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
    public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * This ignores worlds; Bukkit throws IllegalArgumentException when the two locations are in
     * different worlds.
     */
    public double distance(Location o) { return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z); }

    // Yaw 0 looks along +z and yaw 90 along -x; pitch 90 looks straight down.
    public Vector getDirection() {
        double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
    }

    @Override public String toString() { return String.format("%.2f, %.2f, %.2f", x, y, z); }
}
