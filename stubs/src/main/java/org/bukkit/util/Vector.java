// Stand-in for the Bukkit server API (not the real server): a velocity; nothing moves on the
// stand-in server, so it keeps no values.
package org.bukkit.util;

public class Vector {

    public Vector(double x, double y, double z) {
    }
}
