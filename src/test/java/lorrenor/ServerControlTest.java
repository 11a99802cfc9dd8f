/*
 * Runs the plug-in end to end on the stub server. Each test builds a fresh server on a JUnit temp
 * folder, which loads and enables the plug-in. It then joins players, dispatches command lines,
 * pings and quits. Finally it checks the lines recorded in each sender's messages list and the
 * YAML files under the data folder.
 */
package lorrenor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerControlTest {
	@TempDir
	File folder;
	Server server;
	CommandSender console;

	@BeforeEach
	void enable() throws Exception {
		// A new server per test overwrites the static Bukkit.server, so no players, messages or
		// files carry over between tests.
		server = new Server(folder);
		console = server.getConsoleSender();
	}

	File data(String name) {
		return new File(folder, "plugins/ServerControl/" + name);
	}

	@Test
	void enableWritesConfigAndWarnFileAndHasCommands() throws Exception {
		// A missing file would load as empty and give 0, so 3 shows that enabling wrote config.yml
		// from the jar's defaults.
		assertEquals(3, YamlConfiguration.loadConfiguration(data("config.yml")).getInt("warnings.warnlimit"));
		// Files.readString throws if the file is absent, so an empty string means the warn file
		// exists but holds no entries.
		assertEquals("", Files.readString(data("WarnedPlayers.yml").toPath()));
		for (String command : new String[] {"control", "warn", "stealth", "work"}) {
			assertNotNull(server.plugin.getCommand(command));
		}
	}

	@Test
	void controlShowsHelpAndReloads() throws Exception {
		Player helper = server.join("Helper", false, "servercontrol.help");
		server.dispatchCommand(helper, "control");
		assertTrue(helper.messages.contains("\u00A7bServer Control"));
		// Editing the file on disk leaves the ping on the loaded configuration until control
		// reload, which also turns the &e code into a colour code.
		Files.writeString(data("config.yml").toPath(), "motd:\n  normal: '&eEdited'\n");
		assertEquals("\u00A7aA Minecraft Server", server.ping());
		server.dispatchCommand(helper, "control reload");
		assertEquals("\u00A7eEdited", server.ping());
	}

	@Test
	void workKicksNonStaffAndTurnsJoinsAway() {
		Player boss = server.join("Boss", true);
		// Bob holds the bypass node yet is still kicked, so work on does not honour it.
		Player bob = server.join("Bob", false, "servercontrol.bypass");
		server.dispatchCommand(boss, "work on");
		assertTrue(console.messages.contains("\u00A7d[ServerControl] Work Mode Enabled. Disconnecting all non staff"));
		assertTrue(bob.messages.contains("Kicked: \u00A7cWork mode enabled: the server is closed to non staff."));
		assertNull(server.getPlayer("Bob"));
		assertSame(boss, server.getPlayer("Boss"));
		server.dispatchCommand(boss, "work");
		assertEquals("\u00A7cWork in progress, come back later!", server.ping());
		Player carl = server.join("Carl", false);
		assertTrue(carl.messages.contains("Kicked: \u00A7cThe server is in work mode, come back later!"));
		server.dispatchCommand(console, "work off");
		assertTrue(boss.messages.contains("\u00A7d[ServerControl] Work Completed!"));
		assertEquals("\u00A7aA Minecraft Server", server.ping());
	}

	@Test
	void warnCountsAndRunsActionPastLimit() {
		Player staff = server.join("Staff", true);
		Player bob = server.join("Bob", false);
		// The stub has no vanilla kick command. The plug-in's punishment, dispatched as the
		// console, therefore comes back to the console as an unknown command.
		String action = "Unknown command: kick Bob You have been warned too many times.";
		// With the limit of 3, the action is checked absent before each of the four warnings and
		// present only after the fourth. The stored count rises 1, 2, 3, 4 under Bob although the
		// command names bob.
		for (int warnings = 1; warnings <= 4; warnings++) {
			assertFalse(console.messages.contains(action));
			server.dispatchCommand(staff, "warn bob spamming chat");
			assertEquals(warnings, YamlConfiguration.loadConfiguration(data("WarnedPlayers.yml")).getInt("Players.Bob.Warnings"));
		}
		assertTrue(console.messages.contains(action));
		assertTrue(bob.messages.contains("\u00A76[\u00A74Punishment\u00A76] \u00A7rYou have been warned by staff member: \u00A7o\u00A7nStaff\u00A7r for \u00A7cspamming chat "));
		assertTrue(staff.messages.contains("\u00A7d[ServerControl] \u00A7rYou have warned bob"));
		// Staff is op, so in the stub it holds every node, stealth included, and its join goes
		// unannounced. Index 0 is Bob's join and index 1 the first warn notice.
		assertTrue(console.messages.get(1).contains("has warned \u00A7nBob"));
	}

	@Test
	void stealthFakesJoinAndQuit() {
		Player sneak = server.join("Sneak", false, "servercontrol.stealth");
		server.dispatchCommand(sneak, "stealth join");
		server.dispatchCommand(sneak, "stealth quit");
		// The whole console log is compared, so Sneak's own join must not have been announced.
		assertEquals(List.of("\u00A7eSneak joined the game", "\u00A7eSneak left the game"), console.messages);
	}

	@Test
	void joinsAndQuitsAnnouncedOnceUnlessStealthy() {
		server.join("Bob", false);
		Player sneak = server.join("Sneak", false, "servercontrol.stealth");
		assertTrue(sneak.messages.contains("You stealthy bugger. Nobody knows you have joined."));
		server.quit("Sneak");
		server.quit("Bob");
		assertEquals(List.of("\u00A7eBob joined the game", "\u00A7eBob left the game"), console.messages);
		Player owner = server.join("stonemason42", false);
		// The welcome is message 0 because the join handler runs before the server broadcasts the
		// join line.
		assertEquals("\u00A7d[ServerControl] \u00A7bWelcome back stonemason42", owner.messages.get(0));
	}

	@Test
	void errorPaths() {
		Player bob = server.join("Bob", false);
		for (String line : new String[] {"control", "work on", "stealth join", "warn Bob x"}) {
			server.dispatchCommand(bob, line);
		}
		// Message 0 is Bob's own join broadcast, which reaches him too.
		assertEquals(Collections.nCopies(4, "\u00A7cNo Permissions"), bob.messages.subList(1, 5));
		// The console holds every node, so these lines reach the argument checks: unknown
		// subcommands, an offline target and a bare warn. Console message 0 is Bob's join.
		server.dispatchCommand(console, "control foo");
		server.dispatchCommand(console, "stealth foo");
		server.dispatchCommand(console, "warn Ghost x");
		server.dispatchCommand(console, "warn");
		assertEquals(List.of(
				"\u00A7d[ServerControl] \u00A7cNo other arguments allowed. Do /control for help.",
				"\u00A7d[ServerControl] \u00A7cNo other arguments allowed. Do /stealth for help.",
				"\u00A76[\u00A74Punishment\u00A76] \u00A76Ghost\u00A7c Is not online or does not exsist.",
				"\u00A76----------------------------------",
				"\u00A7bServer Control-->Warn"), console.messages.subList(1, 6));
	}
}
