// Stand-in for the Bukkit server API (not the real server): a firework entity; the stand-in
// server draws nothing, so only its velocity is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.util.Vector;

public class Firework {

    public void setVelocity(Vector velocity) {
        Bukkit.getServer().out.println("[Velocity] Firework " + velocity);
    }

    public void setGlowing(boolean glowing) {
    }

    public void setSilent(boolean silent) {
    }
}
