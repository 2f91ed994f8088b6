/*
 * Shows an info banner for the base command aliases: three chat lines naming the plugin, its
 * running version and how to reload. The command registers itself when constructed.
 */
package io.brivatec.switchactions.command;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.CommandManager;
import co.aikar.commands.annotation.CommandAlias;

import io.brivatec.switchactions.developer.SwitchActionsAPI;

import org.bukkit.command.CommandSender;

public class MainCommand extends BaseCommand {

    public MainCommand(CommandManager cm) {
        cm.registerCommand(this);
    }

    @CommandAlias("switchactions|sactions|actions")
    public void onCommand(CommandSender sender) {
        // The %version% placeholder is replaced with the version from the core plugin's
        // description, so the banner always matches the loaded build.
        sender.sendMessage("§3[§bSwitchActions§3] §7Running §bv%version% §7by §3builder.example§7."
                .replace("%version%", SwitchActionsAPI.getCore().getDescription().getVersion()));
        sender.sendMessage("§3[§bSwitchActions§3] §7Developer: §bJaxworth§7.");
        sender.sendMessage("§3[§bSwitchActions§3] §7Use §b/sactions rl §7to reload configuration.");
    }
}
