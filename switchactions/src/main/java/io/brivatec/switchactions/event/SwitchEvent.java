/*
 * Runs the configured action when the item moving into the off hand has a material with an action.
 * The listener registers itself when constructed. It builds a reference item with the configured
 * name and lore, applies the enabled name and lore checks, may cancel the swap, checks the
 * per-material permission and then calls ActionAPI.dealAction.
 */
package io.brivatec.switchactions.event;

import io.brivatec.switchactions.SwitchActions;
import io.brivatec.switchactions.developer.SwitchAction;
import io.brivatec.switchactions.utility.ActionAPI;
import io.brivatec.switchactions.utility.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SwitchEvent implements Listener {

    SwitchActions switchActions;

    public SwitchEvent(SwitchActions switchActions) {
        this.switchActions = switchActions;

        Bukkit.getPluginManager().registerEvents(this, switchActions);
    }

    /**
     * ignoreCancelled skips swaps that another listener has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onItemSwitch(PlayerSwapHandItemsEvent e) {

        Player p = e.getPlayer();

        ItemStack itemToSwap = e.getOffHandItem();
        SwitchAction action = switchActions.getAction(itemToSwap.getType());

        if (action != null) {

            // The reference item copies type and durability, and its meta carries the configured
            // name and lore after ColorUtil translation, which is the form the held item is
            // compared against.
            ItemStack actionItem = new ItemStack(itemToSwap.getType());
            actionItem.setDurability(itemToSwap.getDurability());

            ItemMeta actionMeta = actionItem.getItemMeta();
            actionMeta.setDisplayName(ColorUtil.translate(action.getSwitchName()));
            actionMeta.setLore(ColorUtil.translate(action.getSwitchLore()));
            actionItem.setItemMeta(actionMeta);

            if (action.isSwitchMustMatchName()) {
                if (!itemToSwap.hasItemMeta() || !itemToSwap.getItemMeta().hasDisplayName()) return;
                // Names are compared ignoring case, while lore below must match line for line, in
                // order.
                if (!itemToSwap.getItemMeta().getDisplayName().equalsIgnoreCase(actionMeta.getDisplayName())) return;
            }

            if (action.isSwitchMustMatchLore()) {
                if (!itemToSwap.hasItemMeta() || !itemToSwap.getItemMeta().hasLore()) return;
                if (!itemToSwap.getItemMeta().getLore().equals(actionMeta.getLore())) return;
            }

            // Cancelling comes before the permission check, so a swap can be blocked even for a
            // player whose action then does not run.
            if (action.isSwitchCancelled()) e.setCancelled(true);

            if (action.isSwitchPerm()) {
                // The node ends in the lower-cased material name; for example, DIAMOND gives
                // switchactions.use.diamond.
                if (!p.hasPermission("switchactions.use." + action.getMaterial().toString().toLowerCase())) return;
            }

            ActionAPI.dealAction(p, action);
        }
    }
}
