// Stand-in for the Bukkit server (not the real server): loads plug-ins and reads console lines,
// printing every effect as one line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class also loads plug-in jars and reads console lines
 * itself, and what it reaches is printed through out rather than acted out in a world.
 */
public class Server {

    public final PrintStream out;
    /** Command label to executor, given the sender and the words after the label. */
    public final Map<String, BiConsumer<CommandSender, String[]>> commands = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender("CONSOLE", true);
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();

    /** Becomes the server that Bukkit's static methods reach. */
    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    /** Loads and enables the plug-in whose plugin.yml the loader holds; its data folder is pluginsFolder/name. */
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        // Unlike Bukkit, which loads every plug-in and calls onLoad before enabling any, each
        // plug-in here is enabled as soon as it is loaded, and onLoad is never called.
        plugin.onEnable();
        out.println("[Server] Enabled " + description.getName() + " v" + description.getVersion());
        return plugin;
    }

    boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        BiConsumer<CommandSender, String[]> command = commands.get(words[0].toLowerCase());
        if (command == null) {
            out.println("[Command] Unknown command /" + commandLine + " from " + sender.getName());
            return false;
        }
        out.println("[Command] " + sender.getName() + " issued /" + commandLine);
        command.accept(sender, Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** Joined at first mention, not op, at 0, 64, 0 in world "world". */
    public Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0)));
    }

    /**
     * One console line: swap PLAYER MATERIAL [name][|lore line]..., op PLAYER, chat PLAYER TEXT, or a
     * console command.
     */
    public void run(String line) {
        String[] words = line.split(" ", 4);
        if (words[0].equals("swap") && words.length > 2) {
            swap(player(words[1]), words[2], words.length > 3 ? words[3] : null);
        } else if (words[0].equals("op") && words.length == 2) {
            player(words[1]).setOp(true);
            out.println("[Server] Made " + words[1] + " a server operator");
        } else if (words[0].equals("chat") && words.length > 2) {
            player(words[1]).chat(line.split(" ", 3)[2]);
        } else {
            dispatch(console, line.startsWith("/") ? line.substring(1) : line);
        }
    }

    private void swap(Player player, String materialName, String text) {
        Material material = Material.getMaterial(materialName);
        if (material == null) {
            out.println("[Server] Unknown material " + materialName);
            return;
        }
        ItemStack item = new ItemStack(material);
        if (text != null) {
            String[] parts = ChatColor.translateAlternateColorCodes('&', text).split("\\|");
            ItemMeta meta = item.getItemMeta();
            if (!parts[0].isEmpty()) meta.setDisplayName(parts[0]);
            meta.setLore(Arrays.asList(parts).subList(1, parts.length));
            item.setItemMeta(meta);
        }
        PlayerSwapHandItemsEvent event = new PlayerSwapHandItemsEvent(player, item);
        pluginManager.callEvent(event);
        // Only the outcome is printed; no items move between hands, whereas Bukkit swaps them when
        // the event is not cancelled.
        out.println("[Swap] " + player.getName() + " swapped " + material + ": "
                + (event.isCancelled() ? "cancelled" : "went through"));
    }

    /** java -jar server.jar PLUGIN.jar...: data folders under ./plugins, console lines from standard input. */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        List<ClassLoader> loaders = new ArrayList<>();
        for (String jar : args) {
            List<ClassLoader> earlier = List.copyOf(loaders);
            // A plug-in also sees the classes of the plug-ins given before it, as a server shares them.
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()) {
                @Override
                protected Class<?> findClass(String name) throws ClassNotFoundException {
                    for (ClassLoader other : earlier) {
                        try {
                            return other.loadClass(name);
                        } catch (ClassNotFoundException notThere) {
                            // try the next one
                        }
                    }
                    return super.findClass(name);
                }
            };
            loaders.add(loader);
            server.load(loader, new File("plugins"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) server.run(line.trim());
        }
    }
}
