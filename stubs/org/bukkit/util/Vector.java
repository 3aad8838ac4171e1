// Stand-in for the Bukkit Vector: a mutable 3D vector.
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setY(double y) { this.y = y; return this; }
    public Vector clone() { return new Vector(x, y, z); }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }

    public Vector rotateAroundY(double angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle), nx = cos * x + sin * z;
        z = -sin * x + cos * z; x = nx;
        return this;
    }

    /**
     * Rounds to two decimals with spaces, unlike Bukkit, which joins the full values with commas.
     */
    @Override public String toString() { return String.format("%.2f, %.2f, %.2f", x, y, z); }
}
