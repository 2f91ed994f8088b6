/*
 * Loads switch actions from the config, keyed by material, and looks them up by material. onEnable
 * saves the default config, stores the static instance, registers the swap listener and the
 * commands, and passes the action tags to ActionAPI. It then calls handleReload, which rebuilds
 * the action list from the config's switch-item section. getAction serves lookups from the
 * listener.
 */
package io.brivatec.switchactions;

import co.aikar.commands.ACF;
import co.aikar.commands.CommandManager;

import io.brivatec.switchactions.command.MainCommand;
import io.brivatec.switchactions.command.ReloadCommand;
import io.brivatec.switchactions.developer.SwitchAction;
import io.brivatec.switchactions.event.SwitchEvent;
import io.brivatec.switchactions.utility.ActionAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class SwitchActions extends JavaPlugin {

    /**
     * Set in onEnable; getCore and handleReload read it, so static callers only work once the
     * plugin is enabled.
     */
    private static SwitchActions switchActions;
    private List<SwitchAction> actionList;

    public static SwitchActions getCore() {
        return switchActions;
    }

    public List<SwitchAction> getActionList() {
        return actionList;
    }

    /**
     * Scans the list in order and returns the first action whose material equals switchItem, or
     * null when that material has no action.
     */
    public SwitchAction getAction(Material switchItem) {

        for (SwitchAction action : getActionList()) {
            if (action.getMaterial() == switchItem) return action;
        }

        return null;
    }

    public static void handleReload() {
        // The list is replaced before reading, so actions from an earlier load are dropped rather
        // than duplicated.
        getCore().actionList = new ArrayList<>();
        getCore().reloadConfig();

        // Only the direct keys of switch-item are read (getKeys(false)), and each key names one
        // material.
        for (String materialName : getCore().getConfig().getConfigurationSection("switch-item").getKeys(false)) {

            // Names are upper-cased before lookup, so a key such as diamond resolves to DIAMOND;
            // unknown names give null and are logged and skipped.
            Material mat = Material.getMaterial(materialName.toUpperCase());

            if (mat == null) {
                getCore().getLogger().warning("Material '" + materialName + "' is invalid. Skipping!");
                continue;
            }

            SwitchAction action = new SwitchAction(mat,
                    getCore().getConfig().getStringList("switch-item." + materialName + ".reward"),
                    getCore().getConfig().getBoolean("switch-item." + materialName + ".setting.cancel"),
                    getCore().getConfig().getBoolean("switch-item." + materialName + ".setting.perm"),
                    getCore().getConfig().getString("switch-item." + materialName + ".item.name"),
                    getCore().getConfig().getStringList("switch-item." + materialName + ".item.lore")
            );

            // The match flags are not constructor arguments, so they are set here after
            // construction; a missing boolean reads as false.
            action.setSwitchMustMatchName(getCore().getConfig().getBoolean("switch-item." + materialName + ".setting.match.name"));
            action.setSwitchMustMatchLore(getCore().getConfig().getBoolean("switch-item." + materialName + ".setting.match.lore"));

            getCore().getActionList().add(action);
        }
    }

    @Override
    public void onEnable() {
        // Writes the bundled config only if none exists, so handleReload below has a file to read.
        saveDefaultConfig();
        // Assigned before handleReload, which reaches the list through getCore.
        switchActions = this;
        actionList = new ArrayList<>();

        new SwitchEvent(this);
        CommandManager cm = ACF.createManager(this);
        new MainCommand(cm);
        new ReloadCommand(cm);

        // Each bracketed config tag is paired with an action name for ActionAPI.
        ActionAPI.addAction("[Message]", "TELL_PLAYER");
        ActionAPI.addAction("[Broadcast]", "BROADCAST");
        ActionAPI.addAction("[Firework]", "FIREWORK");
        ActionAPI.addAction("[PlayerCommand]", "PLAYER_COMMAND");
        ActionAPI.addAction("[ServerCommand]", "SERVER_COMMAND");
        ActionAPI.addAction("[Title]", "PLAYER_TITLE");
        ActionAPI.addAction("[Sound]", "PLAY_SOUND");
        ActionAPI.addAction("[Chat]", "PLAYER_CHAT");

        handleReload();
    }

}
