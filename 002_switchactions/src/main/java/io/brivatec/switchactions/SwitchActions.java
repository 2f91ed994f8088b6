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

    private static SwitchActions switchActions;

    private List<SwitchAction> actionList;

    public static SwitchActions getCore() {
        return switchActions;
    }

    public List<SwitchAction> getActionList() {
        return actionList;
    }

    /**
     * Returns the first action whose material matches, or null when none does. Two keys naming the
     * same material, such as "stone" and "STONE", both load, and the earlier one wins.
     */
    public SwitchAction getAction(Material switchItem) {
        for(SwitchAction action : getActionList())
            if(action.getMaterial() == switchItem)
                return action;

        return null;
    }

    /**
     * Rebuilds the list from scratch, so entries removed from the config disappear. Keys are
     * upper-cased before lookup, unknown names are logged and skipped, a missing reward list loads
     * as empty, and missing settings read as false.
     */
    public static void handleReload() {
        getCore().actionList = new ArrayList<>();
        getCore().reloadConfig();
        for(String reward : getCore().getConfig().getConfigurationSection("switch-item").getKeys(false)) {
            Material mat = Material.getMaterial(reward.toUpperCase());

            if(mat == null) {
                getCore().getLogger().warning("Material '" + reward + "' is invalid. Skipping!");
                continue;
            }

            getCore().actionList.add(new SwitchAction(mat, getCore().getConfig().getStringList("switch-item." + reward + ".reward"),
                    getCore().getConfig().getBoolean("switch-item." + reward + ".setting.cancel"),
                    getCore().getConfig().getBoolean("switch-item." + reward + ".setting.perm")));
        }
    }

    @Override
    public void onEnable() {
        this.saveDefaultConfig();

        // Must be set before handleReload runs, because handleReload and the listener reach the
        // plugin only through getCore().
        switchActions = this;
        actionList = new ArrayList<>();

        new SwitchEvent(this);

        CommandManager cm = ACF.createManager(this);
        new MainCommand(cm);
        new ReloadCommand(cm);

        /*
        Add Actions
         */
        ActionAPI.addAction("[Message]", "TELL_PLAYER");
        ActionAPI.addAction("[Broadcast]", "BROADCAST");
        ActionAPI.addAction("[Firework]", "FIREWORK");
        ActionAPI.addAction("[PlayerCommand]", "PLAYER_COMMAND");
        ActionAPI.addAction("[ServerCommand]", "SERVER_COMMAND");
        ActionAPI.addAction("[Title]", "PLAYER_TITLE");
        ActionAPI.addAction("[Sound]", "PLAY_SOUND");
        ActionAPI.addAction("[Chat]", "PLAYER_CHAT");

        // Runs after the tags are registered, so that reward lines can resolve from the first swap
        // on.
        handleReload();
    }
}
