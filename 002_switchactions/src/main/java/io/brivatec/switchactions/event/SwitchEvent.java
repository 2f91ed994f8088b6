package io.brivatec.switchactions.event;

import io.brivatec.switchactions.SwitchActions;
import io.brivatec.switchactions.developer.SwitchAction;
import io.brivatec.switchactions.utility.ActionAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

public class SwitchEvent implements Listener {

    public SwitchEvent(SwitchActions switchActions) {
        Bukkit.getPluginManager().registerEvents(this, switchActions);
    }

    /**
     * Swaps already cancelled by another listener are ignored, so they trigger nothing here.
     */
    @EventHandler(ignoreCancelled = true)
    public void onItemSwitch(PlayerSwapHandItemsEvent e) {
        Player p = e.getPlayer();
        // This is the item headed into the off hand. It comes from the main hand and may be AIR.
        ItemStack itemToSwap = e.getOffHandItem();

        // Cancelling happens before the permission check, so players without permission still have
        // the swap blocked. The node looks like switchactions.use.diamond_sword.
        SwitchAction action = SwitchActions.getCore().getAction(itemToSwap.getType());

        //Does the action for this item switch exist?
        if(action == null)
            return;

        //Should it be cancelled?
        if(action.isSwitchCancelled())
            e.setCancelled(true);

        //Permission required?
        if(action.isSwitchPerm() && !p.hasPermission("switchactions.use." + action.getMaterial().toString().toLowerCase()))
            return;

        //Deal with rewards now!
        ActionAPI.dealAction(p, action);
    }
}
