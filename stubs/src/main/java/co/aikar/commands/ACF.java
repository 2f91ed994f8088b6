// Replacement for the ACF command framework (not the real library): the entry point.
package co.aikar.commands;

import org.bukkit.plugin.java.JavaPlugin;

public final class ACF {

    public static CommandManager createManager(JavaPlugin plugin) {
        return new CommandManager();
    }
}
