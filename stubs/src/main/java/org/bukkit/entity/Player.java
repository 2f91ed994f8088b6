// Stand-in for the Bukkit server API (not the real server): a player who prints what reaches them.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Player is an interface in Bukkit; here the location is fixed when the player is made, so it
 * never changes.
 */
public class Player extends CommandSender {

    private final Location location;

    public Player(String name, Location location) {
        super(name, false);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().out.println("[Sound to " + getName() + "] " + sound + " at " + location
                + ", volume " + volume + ", pitch " + pitch);
    }

    public void sendTitle(String title, String subtitle) {
        Bukkit.getServer().out.println("[Title to " + getName() + "] " + title + " / " + subtitle);
    }

    /** Text starting with '/' runs as this player's command. */
    public void chat(String message) {
        if (message.startsWith("/")) {
            performCommand(message.substring(1));
        } else {
            Bukkit.getServer().out.println("[Chat] <" + getName() + "> " + message);
        }
    }
}
