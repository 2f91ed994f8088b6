// Stand-in for the Bukkit server API (not the real server): a player pressed the swap-hands key.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerSwapHandItemsEvent {

    private final Player player;
    private final ItemStack offHandItem;
    private boolean cancelled;

    /** offHandItem: the item that moves into the off hand, held in the main hand before. */
    public PlayerSwapHandItemsEvent(Player player, ItemStack offHandItem) {
        this.player = player;
        this.offHandItem = offHandItem;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getOffHandItem() {
        return offHandItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
