// Replacement for the ACF command framework (not the real library): registers each @CommandAlias
// label with the server and runs the method whose @Subcommand names the first argument (case
// ignored), or the method without one.
package co.aikar.commands;

import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Subcommand;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class CommandManager {

    /** Label, then subcommand name ("" for none), to the method that runs. */
    private final Map<String, Map<String, Consumer<CommandSender>>> commands = new HashMap<>();

    public void registerCommand(BaseCommand command) {
        CommandAlias classAlias = command.getClass().getAnnotation(CommandAlias.class);
        for (Method method : command.getClass().getMethods()) {
            CommandAlias alias = method.getAnnotation(CommandAlias.class);
            Subcommand sub = method.getAnnotation(Subcommand.class);
            if (alias == null && sub == null) continue;
            String[] names = sub == null ? new String[] {""} : sub.value().split("\\|");
            for (String label : (alias == null ? classAlias : alias).value().split("\\|")) {
                Map<String, Consumer<CommandSender>> byName = commands.computeIfAbsent(label.toLowerCase(), l -> {
                    Map<String, Consumer<CommandSender>> map = new HashMap<>();
                    Bukkit.getServer().commands.put(l, (sender, args) ->
                            map.getOrDefault(args.length > 0 ? args[0].toLowerCase() : "", map.get("")).accept(sender));
                    return map;
                });
                for (String name : names) byName.put(name.toLowerCase(), sender -> invoke(command, method, sender));
            }
        }
    }

    private static void invoke(BaseCommand command, Method method, CommandSender sender) {
        try {
            method.invoke(command, sender);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
