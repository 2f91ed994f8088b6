// Stand-in for the Bukkit server API (not the real server): a world that prints what spawns in it.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Only fireworks can be spawned here. */
    public <T> T spawn(Location location, Class<T> clazz) {
        Bukkit.getServer().out.println("[Spawn] " + clazz.getSimpleName() + " at " + location);
        return clazz.cast(new Firework());
    }
}
