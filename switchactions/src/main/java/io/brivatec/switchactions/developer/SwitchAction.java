/*
 * Holds one configured switch action: the material it reacts to, the reward lines, the cancel and
 * permission flags, and the expected display name and lore. SwitchActions.handleReload builds
 * these, and SwitchEvent reads them when a player swaps hands.
 */
package io.brivatec.switchactions.developer;

import java.util.List;

import org.bukkit.Material;

public class SwitchAction {

    private Material switchItem;
    private String switchName;
    private List<String> switchRewards, switchLore;
    /**
     * Both match flags start false and change only through their setters; neither constructor sets
     * them.
     */
    private boolean switchCancel, switchPerm, switchMustMatchName, switchMustMatchLore;

    public SwitchAction(Material switchItem, List<String> switchRewards, boolean switchCancel, boolean switchPerm, String switchName, List<String> switchLore) {
        this.switchItem = switchItem;
        // The lists are stored as passed, so later changes the caller makes to them show through
        // the getters.
        this.switchRewards = switchRewards;
        this.switchCancel = switchCancel;
        this.switchPerm = switchPerm;
        this.switchName = switchName;
        this.switchLore = switchLore;
    }

    /**
     * Without an expected name or lore, for an action that matches on the material alone.
     */
    public SwitchAction(Material switchItem, List<String> switchRewards, boolean switchCancel, boolean switchPerm) {
        // Name and lore stay null here; while the match flags stay false, SwitchEvent never
        // compares them.
        this(switchItem, switchRewards, switchCancel, switchPerm, null, null);
    }

    public Material getMaterial() {
        return switchItem;
    }

    public boolean isSwitchPerm() {
        return switchPerm;
    }

    public List<String> getRewards() {
        return switchRewards;
    }

    public String getSwitchName() {
        return switchName;
    }

    public List<String> getSwitchLore() {
        return switchLore;
    }

    public boolean isSwitchMustMatchName() {
        return switchMustMatchName;
    }

    public boolean isSwitchMustMatchLore() {
        return switchMustMatchLore;
    }

    /**
     * When true, SwitchEvent cancels the swap, and it does so before checking permission.
     */
    public boolean isSwitchCancelled() {
        return switchCancel;
    }

    /**
     * handleReload calls both setters right after construction.
     */
    public void setSwitchMustMatchName(boolean switchMustMatchName) {
        this.switchMustMatchName = switchMustMatchName;
    }

    public void setSwitchMustMatchLore(boolean switchMustMatchLore) {
        this.switchMustMatchLore = switchMustMatchLore;
    }
    
}
