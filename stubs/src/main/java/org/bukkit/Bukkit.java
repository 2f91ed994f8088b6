// Stand-in for the Bukkit server API (not the real server): static access to the running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatch(sender, commandLine);
    }

    public static void broadcastMessage(String message) {
        server.out.println("[Broadcast] " + message);
    }
}
