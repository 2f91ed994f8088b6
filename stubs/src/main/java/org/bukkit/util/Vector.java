// Stand-in for the Bukkit server API (not the real server): a velocity; nothing moves on the
// stand-in server, so it is only printed.
package org.bukkit.util;

public class Vector {

    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + ", " + y + ", " + z;
    }
}
