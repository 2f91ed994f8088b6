package io.brivatec.switchactions.developer;

import java.util.List;

import org.bukkit.Material;

/**
 * One configured swap item holds its material, its reward lines in config order, whether the swap
 * is cancelled, and whether a permission node is needed.
 */
public class SwitchAction {

    private Material switchItem;
    private List<String> switchRewards;
    private boolean switchCancel;
    private boolean switchPerm;

    public SwitchAction(Material switchItem, List<String> switchRewards, boolean switchCancel, boolean switchPerm) {
        this.switchItem = switchItem;
        this.switchRewards = switchRewards;
        this.switchCancel = switchCancel;
        this.switchPerm = switchPerm;
    }

    public Material getMaterial() { return switchItem; }

    public boolean isSwitchPerm() { return switchPerm; }

    public List<String> getRewards() {
        return switchRewards;
    }

    public boolean isSwitchCancelled() {
        return switchCancel;
    }

}
