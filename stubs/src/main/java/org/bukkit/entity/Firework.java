// Stand-in for the Bukkit server API (not the real server): a firework entity; the stand-in
// server draws nothing, so its properties go nowhere.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Firework {

    public void setVelocity(Vector velocity) {
    }

    public void setGlowing(boolean glowing) {
    }

    public void setSilent(boolean silent) {
    }
}
