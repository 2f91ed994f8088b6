/*
 * Runs the rewards of a SwitchAction for a player. Each reward string is a tag word followed by a
 * payload. The tag is looked up, ignoring case, in the shared map filled through addAction. The
 * mapped type then decides what happens to the payload: a console or player command, a message,
 * broadcast, sound, title, chat line or firework. An unknown tag is logged and skipped, so one bad
 * reward does not stop the rest.
 */
package io.brivatec.switchactions.utility;

import com.google.common.collect.Maps;

import io.brivatec.switchactions.SwitchActions;
import io.brivatec.switchactions.developer.SwitchAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ActionAPI {

    /**
     * Maps a reward tag to its type name. The map is shared by every caller, and adding an
     * existing key replaces its type.
     */
    public static HashMap<String, String> actions = Maps.newHashMap();

    public static void addAction(String action, String type) {
        actions.put(action, type);
    }

    /**
     * Scans every entry instead of calling get so that a tag matches regardless of case. Returns
     * null when no key matches.
     */
    private static String getType(String action) {
        Iterator it = actions.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            if(pair.getKey().toString().equalsIgnoreCase(action))
                return pair.getValue().toString();
        }

        //Action does not exist
        return null;
    }

    /**
     * Splits at the first space only, so "TELL_PLAYER hello world" gives "TELL_PLAYER". With no
     * space the whole string comes back.
     */
    private static String getAction(String rw) {
        String[] rwSplit = rw.split(" ", 2);
        if(rwSplit.length > 1)
            return rwSplit[0];

        return rw;
    }

    /**
     * Returns everything after the first space ("hello world" in the example above). A string with
     * no space returns itself, so a bare tag becomes its own payload.
     */
    private static String getReward(String rw) {
        String[] rwSplit = rw.split(" ", 2);
        if(rwSplit.length > 1)
            return rwSplit[1];

        return rw;
    }

    /**
     * Deal with the actions/rewards requested.
     * @param p player who requested
     * @param action the action itself
     */
    public static void dealAction(Player p, SwitchAction action) {
        for(String rw : action.getRewards()) {
            // %player% is filled in before splitting, so the placeholder is replaced in both the
            // tag and the payload.
            String reward = rw.replace("%player%", p.getName());
            String rewardAction = getAction(reward);
            if(getType(rewardAction) == null) {
                SwitchActions.getCore().getLogger().warning("Reward " + rw + " is invalid for " + action.getMaterial().toString().toLowerCase() + ". Skipping!");
                continue;
            }

            // A type name that matches no case below does nothing and logs no warning.
            switch (getType(rewardAction)) {
                case "SERVER_COMMAND":
                    // Runs as the console, so the player's own permissions do not limit it.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getReward(reward));
                break;

                case "PLAYER_COMMAND":
                    p.performCommand(getReward(reward));
                    break;

                case "TELL_PLAYER":
                    p.sendMessage(ColorUtil.translate(getReward(reward)));
                    break;

                case "BROADCAST":
                    Bukkit.broadcastMessage(ColorUtil.translate(getReward(reward)));
                    break;

                case "PLAY_SOUND":
                    // The payload must be the exact enum constant name, e.g.
                    // ENTITY_PLAYER_LEVELUP; any other is skipped like an unknown tag. Volume and
                    // pitch are both 3.
                    Sound s;
                    try {
                        s = Sound.valueOf(getReward(reward));
                    } catch(IllegalArgumentException e) {
                        SwitchActions.getCore().getLogger().warning("Reward " + rw + " is invalid for " + action.getMaterial().toString().toLowerCase() + ". Skipping!");
                        continue;
                    }
                    p.playSound(p.getLocation(), s, 3, 3);
                    break;

                case "PLAYER_TITLE":
                    // A payload of "Hi;there" gives title "Hi" and subtitle "there". Text after a
                    // second ";" is dropped, and with no ";" the subtitle is empty.
                    String title = getReward(reward).contains(";") ? getReward(reward).split(";", -1)[0] : getReward(reward);
                    String sub = getReward(reward).contains(";") ? getReward(reward).split(";", -1)[1] : "";
                    p.sendTitle(ColorUtil.translate(title), ColorUtil.translate(sub));
                    break;

                case "PLAYER_CHAT":
                    p.chat(ColorUtil.translate(getReward(reward)));
                    break;

                case "FIREWORK":
                    // Spawned at the player's location and pushed straight upward, silent and
                    // without glow.
                    Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
                    fw.setVelocity(new Vector(0, 1, 0));
                    fw.setGlowing(false);
                    fw.setSilent(true);
                    break;
            }
        }
    }

}
