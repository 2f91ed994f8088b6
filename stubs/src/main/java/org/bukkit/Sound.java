// Stand-in for the Bukkit server API (not the real server): a few sounds.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_BLOCK_PLING
}
