/*
 * Runs the plug-in end to end. Each test builds a new Server that prints to an in-memory buffer,
 * can write a config.yml into a temporary plugins folder first, loads the plug-in, then sends
 * console lines and compares the printed text exactly. start must come first, because run and
 * materials depend on the server and the actions it loads. write can also be called after start to
 * change the file before a reload command rereads it.
 */
package io.brivatec.switchactions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.brivatec.switchactions.developer.SwitchAction;
import io.brivatec.switchactions.developer.SwitchActionsAPI;
import io.brivatec.switchactions.utility.ActionAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in on the stand-in server, as its start does, and reads what the console prints.
 */
class SwitchActionsTest {

    /**
     * Prefix the plug-in puts on its chat messages. Expected texts mark it with %1$s and fill it
     * in with formatted, so those texts must contain no other format specifiers.
     */
    private static final String HEADER = "§3[§bSwitchActions§3] §7";

    /**
     * JUnit gives each test a new empty directory, and the plug-in's data folder is the
     * SwitchActions folder inside it.
     */
    @TempDir
    File plugins;

    /**
     * Holds everything the server prints. run clears it, so startup output such as skip warnings
     * can only be read before the first run call.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Stays null until start has run.
     */
    private Server server;

    /** A null config leaves the data folder empty, so the bundled default is written. */
    private JavaPlugin start(String config) throws Exception {
        // Autoflush is on and UTF-8 is used both ways, so the '§' colour characters come back
        // intact when the buffer is decoded.
        server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        // A file written before load is found by the plug-in, so the bundled default is not copied
        // over it.
        if (config != null) write(config);
        return server.load(getClass().getClassLoader(), plugins);
    }

    private void write(String config) throws IOException {
        // Path must match the folder the plug-in reads, which is SwitchActions under the plugins
        // directory.
        Path file = plugins.toPath().resolve("SwitchActions/config.yml");
        // createDirectories does nothing if the folder exists, so write also works after start has
        // created it.
        Files.createDirectories(file.getParent());
        Files.writeString(file, config);
    }

    /** Runs console lines and returns what they printed. */
    private String run(String... lines) {
        // Only output from these lines is returned, not earlier output.
        output.reset();
        for (String line : lines) server.run(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    private List<Material> materials() {
        // List order follows the order of the keys in the config, which several assertions rely
        // on.
        return SwitchActionsAPI.getActions().stream().map(SwitchAction::getMaterial).toList();
    }

    @Test
    void startWritesDefaultConfigAndRegistersListenerAndCommands() throws Exception {
        start(null);

        Path written = plugins.toPath().resolve("SwitchActions/config.yml");
        // Reads the default from the test class path, and its text must equal the written file
        // exactly.
        Path bundled = Path.of(getClass().getClassLoader().getResource("config.yml").toURI());
        assertEquals(Files.readString(bundled), Files.readString(written));
        assertEquals(List.of(Material.DIAMOND, Material.EMERALD), materials());
        assertTrue(server.commands.keySet().containsAll(List.of("switchactions", "sactions", "actions")));
        // A "swap" line makes the named player swap an item of the given material. The default
        // diamond action sends a message that uses the player's name.
        assertTrue(run("swap Steve DIAMOND").startsWith("[Message to Steve] §aYou swapped a diamond, Steve!\n"));
    }

    @Test
    void startSkipsKeyNamingNoMaterial() throws Exception {
        start("""
                switch-item:
                  stone: {}
                  bogus: {}
                  dirt: {}
                """);

        // Reads the buffer directly, because calling run would clear the startup warning.
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("[SwitchActions] WARNING: Material 'bogus' is invalid. Skipping!\n"));
        assertEquals(List.of(Material.STONE, Material.DIRT), materials());
    }

    @Test
    void swapRunsEveryRewardInOrder() throws Exception {
        start("""
                switch-item:
                  stone:
                    reward:
                      - '[Message] &aHi %player%'
                      - '[Broadcast] &e%player% swapped'
                      - '[Title] &6Top;&7Bottom'
                      - '[Sound] ENTITY_PLAYER_LEVELUP'
                      - '[Firework]'
                      - '[PlayerCommand] sactions rl'
                      - '[ServerCommand] sactions rl'
                      - '[Chat] &fhello'
                """);

        // Output follows reward order. Steve is not an operator, so his command gets "No
        // Permission." while the console's identical command reloads. The swap result always
        // prints last.
        assertEquals("""
                [Message to Steve] §aHi Steve
                [Broadcast] §eSteve swapped
                [Title to Steve] §6Top / §7Bottom
                [Sound to Steve] ENTITY_PLAYER_LEVELUP at world 0.0, 64.0, 0.0, volume 3.0, pitch 3.0
                [Spawn] Firework at world 0.0, 64.0, 0.0
                [Velocity] Firework 0.0, 1.0, 0.0
                [Command] Steve issued /sactions rl
                [Message to Steve] %1$sNo Permission.
                [Command] CONSOLE issued /sactions rl
                [Message to CONSOLE] %1$sConfiguration Reloaded.
                [Chat] <Steve> §fhello
                [Swap] Steve swapped STONE: went through
                """.formatted(HEADER), run("swap Steve STONE"));
    }

    @Test
    void rewardLineRules() throws Exception {
        start("""
                switch-item:
                  stone:
                    reward:
                      - '[message] tag case ignored for %player%'
                      - '[Nope] skipped'
                      - '[Title] &6Only'
                      - '[Title] a;b;c'
                """);

        // An unknown tag is logged and the other lines still run; a title without ';' has an empty
        // subtitle, and text after a second ';' is dropped.
        assertEquals("""
                [Message to Steve] tag case ignored for Steve
                [SwitchActions] WARNING: Reward [Nope] skipped is invalid for stone. Skipping!
                [Title to Steve] §6Only /\s
                [Title to Steve] a / b
                [Swap] Steve swapped STONE: went through
                """, run("swap Steve STONE"));
        // DIRT has no configured action, so only the swap result line prints.
        assertEquals("[Swap] Steve swapped DIRT: went through\n", run("swap Steve DIRT"));
    }

    @Test
    void cancelComesBeforePermission() throws Exception {
        start("""
                switch-item:
                  emerald:
                    reward: ['[Message] lucky']
                    setting: {cancel: true, perm: true}
                  diamond:
                    reward: ['[Message] shiny']
                    setting: {perm: true}
                """);

        // Cancel applies even when the player lacks permission: the non-op swap is cancelled
        // silently, and the diamond swap without cancel goes through with no reward.
        assertEquals("[Swap] Steve swapped EMERALD: cancelled\n", run("swap Steve EMERALD"));
        assertEquals("[Swap] Steve swapped DIAMOND: went through\n", run("swap Steve DIAMOND"));
        // Once Steve is an operator, the rewards run, and each swap still ends with its cancelled
        // or went-through state.
        run("op Steve");
        assertEquals("[Message to Steve] lucky\n[Swap] Steve swapped EMERALD: cancelled\n", run("swap Steve EMERALD"));
        assertEquals("[Message to Steve] shiny\n[Swap] Steve swapped DIAMOND: went through\n", run("swap Steve DIAMOND"));
    }

    @Test
    void nameMatchesIgnoringCaseAndLoreExactly() throws Exception {
        start("""
                switch-item:
                  diamond:
                    reward: ['[Message] named']
                    setting: {match: {name: true}}
                    item: {name: '&bMagic Diamond'}
                  emerald:
                    reward: ['[Message] lore']
                    setting: {match: {lore: true}}
                    item: {lore: ['&7Line one', '&7Line two']}
                """);

        // Name matching ignores case, so "&bMAGIC diamond" matches "&bMagic Diamond". A different
        // colour code (&a) or no name at all does not match.
        assertTrue(run("swap Steve DIAMOND &bMAGIC diamond").startsWith("[Message to Steve] named\n"));
        assertEquals("[Swap] Steve swapped DIAMOND: went through\n".repeat(2), run("swap Steve DIAMOND &aMagic Diamond", "swap Steve DIAMOND"));
        // Text after the material is the name, followed by lore lines split on '|'. Lore must
        // match exactly, so a lowercase "line" or a missing second line fails.
        assertTrue(run("swap Steve EMERALD Any name|&7Line one|&7Line two").startsWith("[Message to Steve] lore\n"));
        assertEquals("[Swap] Steve swapped EMERALD: went through\n".repeat(2), run("swap Steve EMERALD |&7line one|&7Line two", "swap Steve EMERALD |&7Line one"));
    }

    @Test
    void mainCommandShowsVersionUnderEveryAlias() throws Exception {
        start(null);

        // %1$s is the receiver's name. The first line has no "[Message to ...]" tag because the
        // caller adds it.
        String lines = HEADER + "Running §bv1.0.0 §7by §3builder.example§7.\n"
                + "[Message to %1$s] " + HEADER + "Developer: §bJaxworth§7.\n"
                + "[Message to %1$s] " + HEADER + "Use §b/sactions rl §7to reload configuration.\n";
        // The console can give the command with a leading slash, and "chat Steve /..." sends it as
        // Steve.
        assertEquals("[Command] CONSOLE issued /switchactions\n[Message to CONSOLE] " + lines.formatted("CONSOLE"), run("/switchactions"));
        assertEquals("[Command] Steve issued /sactions\n[Message to Steve] " + lines.formatted("Steve"), run("chat Steve /sactions"));
        // The alias works without a slash and prints the same help ending.
        assertTrue(run("actions").endsWith("to reload configuration.\n"));
    }

    @Test
    void reloadNeedsPermissionAndRereadsConfig() throws Exception {
        start("""
                switch-item:
                  diamond:
                    reward: ['[Message] old']
                  emerald:
                    reward: ['[Message] old']
                """);
        write("""
                switch-item:
                  emerald:
                    reward: ['[Message] new']
                  stone:
                    reward: ['[Message] added']
                """);

        List<SwitchAction> before = SwitchActionsAPI.getActions();
        // A reload denied for lack of permission prints only the header and "No Permission.".
        assertEquals("[Command] Steve issued /sactions rl\n[Message to Steve] " + HEADER + "No Permission.\n", run("chat Steve /sactions rl"));
        // The very same list object remains, which proves the changed file was not read.
        assertSame(before, SwitchActionsAPI.getActions());
        assertEquals(List.of(Material.DIAMOND, Material.EMERALD), materials());

        run("op Steve");
        // The command and its subcommand match regardless of case, and "reload" works as well as
        // "rl".
        assertTrue(run("chat Steve /SActions RELOAD").endsWith(HEADER + "Configuration Reloaded.\n"));
        // After the reload diamond is no longer configured, so its swap runs no reward.
        assertEquals("[Swap] Steve swapped DIAMOND: went through\n", run("swap Steve DIAMOND"));
        assertTrue(run("swap Steve EMERALD").startsWith("[Message to Steve] new\n"));
        assertTrue(run("swap Steve STONE").startsWith("[Message to Steve] added\n"));
    }

    @Test
    void developerApiGivesPluginAndLiveActions() throws Exception {
        // "stone" and "STONE" both name the same material, and getAction returns the rewards from
        // the first key.
        JavaPlugin plugin = start("""
                switch-item:
                  stone:
                    reward: ['[Message] first']
                  STONE:
                    reward: ['[Message] second']
                """);

        assertSame(plugin, SwitchActionsAPI.getCore());
        assertEquals(List.of("[Message] first"), SwitchActionsAPI.getCore().getAction(Material.STONE).getRewards());
        // A material with no action gives null.
        assertNull(SwitchActionsAPI.getCore().getAction(Material.DIRT));

        write("switch-item:\n  dirt: {}\n");
        // A reload replaces the whole action list, so only dirt remains.
        run("sactions reload");
        assertEquals(List.of(Material.DIRT), materials());
    }

    @Test
    void tagAddedByAnotherPluginWorks() throws Exception {
        start("""
                switch-item:
                  stone:
                    reward: ['[msg] hello %player%']
                """);

        // "[msg]" is not a known tag, so it is logged as invalid and skipped.
        assertTrue(run("swap Steve STONE").startsWith("[SwitchActions] WARNING: Reward [msg] hello %player% is invalid"));
        // Registering "[Msg]" for the message action makes "[msg]" work too, because tags match
        // regardless of case, and the output then matches a plain [Message] reward.
        ActionAPI.addAction("[Msg]", "TELL_PLAYER");
        assertEquals("[Message to Steve] hello Steve\n[Swap] Steve swapped STONE: went through\n", run("swap Steve STONE"));
    }
}
