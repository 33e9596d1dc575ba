package org.bukkit.util;

/** Stand-in (stubs/) for the server API's vector. */
public class Vector {
    /**
     * Compared by identity here, unlike the server API's Vector, whose equals compares coordinates
     * within a small epsilon.
     */
    private double x, y, z;

    public Vector() {}

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector clone() { return new Vector(x, y, z); }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }
}
