// Stand-in for the Bukkit server API (not the real server): a player or the console. An operator
// has every permission, anyone else none.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;
    private boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String name) {
        return op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[Message to " + name + "] " + message);
    }
}
