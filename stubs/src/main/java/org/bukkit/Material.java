// Stand-in for the Bukkit server API (not the real server): a few materials.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, DIAMOND, EMERALD, GOLD_INGOT, PAPER, BLAZE_ROD, NETHER_STAR, DIAMOND_SWORD;

    /** The material with exactly this name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
