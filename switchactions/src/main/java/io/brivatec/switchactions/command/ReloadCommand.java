/*
 * Adds a reload subcommand (alias rl) under the same aliases as the info banner. Senders holding
 * switchactions.reload trigger the plugin's reload and get a confirmation, while all others get
 * only a refusal message.
 */
package io.brivatec.switchactions.command;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.CommandManager;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Subcommand;

import io.brivatec.switchactions.SwitchActions;

import org.bukkit.command.CommandSender;

@CommandAlias("switchactions|sactions|actions")
public class ReloadCommand extends BaseCommand {

    /**
     * Registering in the constructor means creating this object is enough to make the subcommand
     * live.
     */
    public ReloadCommand(CommandManager cm) {
        cm.registerCommand(this);
    }

    @Subcommand("reload|rl")
    public void onCommand(CommandSender sender) {
        // The permission is checked in the method body rather than by annotation, so a denied
        // sender still gets a reply.
        if(sender.hasPermission("switchactions.reload")) {
            SwitchActions.handleReload();
            sender.sendMessage("§3[§bSwitchActions§3] §7Configuration Reloaded.");
        } else {
            sender.sendMessage("§3[§bSwitchActions§3] §7No Permission.");
        }
    }
}
