/*
 * Checks what the hub does when players join, quit and chat, by sending console lines to a Hub and
 * reading its log, scoreboards and the database. Before each test every account and report row is
 * deleted, so ranks and mutes come only from the SQL a test runs. Settings change in two steps:
 * the YAML data files are edited, then reloaded through the staff menus. This lets a test compare
 * one player's join before a change with another's after it.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.bukkit.craftbukkit.StandInPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JoinChatTest {

	@BeforeEach
	void emptyDatabase() {
		// Each Hub in a run uses the same database, so rows left by one test would otherwise show
		// up in the next.
		Hub.clearDatabase();
	}

	/** Replaces each pair of texts in a data file. */
	private static void edit(File file, String... pairs) throws Exception {
		String yml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The pairs hold an old text and its new text one after the other; an odd count makes
		// pairs[i + 1] throw.
		for (int i = 0; i < pairs.length; i += 2) {
			// Every old text must be in the file, so a pair that no longer matches fails at once
			// instead of leaving the setting untouched.
			assertTrue(yml.contains(pairs[i]), pairs[i]);
			// replace changes every occurrence, not only the first.
			yml = yml.replace(pairs[i], pairs[i + 1]);
		}
		Files.write(file.toPath(), yml.getBytes(StandardCharsets.UTF_8));
	}

	/** Edits config.yml, then reloads it as staff do: settings menu, Staff Inventory, Server, RELOAD CONFIG. */
	private static void config(Hub hub, String op, String... pairs) throws Exception {
		edit(hub.data("config.yml"), pairs);
		// Opens the settings as the given op and clicks slots 32, 22 and 24 in turn, each acting
		// on the menu the previous click opened. The returned text must contain the reload
		// message.
		String out = hub.text("cmd " + op + " rh open", "click " + op + " 32", "click " + op + " 22", "click " + op + " 24");
		assertTrue(out.contains("RevHub config has been reloaded"), out);
	}

	private static void account(String sql, String name) throws Exception {
		// Opens a fresh connection on each call. The statement takes the player name as its only
		// parameter, and exactly one row must change, so it fails if the player has no account row
		// yet.
		try (Connection c = Hub.db(); PreparedStatement st = c.prepareStatement(sql)) {
			st.setString(1, name);
			assertEquals(1, st.executeUpdate());
		}
	}

	/** The sidebar's lines, colour codes stripped. */
	private static String sidebar(StandInPlayer p) {
		// Each section sign and the character after it are removed; for example, "§eOnline: 2/100"
		// becomes "Online: 2/100".
		return String.join(" | ", p.getScoreboard().getEntries()).replaceAll("§.", "");
	}

	@Test
	void joinBuildsTheHubStateAsTheFlagsSay() throws Exception {
		try (Hub hub = Hub.start()) {
			// With the default flags, Alice's join shows health, title, welcome chat, tab list,
			// join chat message and join items. It neither teleports her, sends an action bar, nor
			// plays an effect.
			String alice = hub.text("join Alice op", "inv Alice");
			for (String shown : new String[] { "[Alice] health: 20.0/20.0", "[Alice] title: RevHub", "[Alice] subtitle: Welcome Alice",
					"[Alice] chat: Welcome to the hub, Alice!", "[Alice] tab list: header RevHub | footer Online: 1/100", "[Alice] chat: [+] Alice",
					"slot 0: COMPASS:0 \"Game Selector\"", "slot 1: BONE:0 \"Pets\"", "slot 8: SLIME_BALL:0 \"Hide players\"" }) {
				assertTrue(alice.contains(shown), shown + "\n" + alice);
			}
			assertFalse(alice.contains("teleported") || alice.contains("action bar") || alice.contains("effect"), alice);

			// Turning off the Pets join item in itemsonjoin.yml is why Bob gets no bone below.
			edit(hub.data("itemsonjoin.yml"), "Pets:\n    Enable: true", "Pets:\n    Enable: false");
			// The pairs flip each join flag: auto teleport on, custom health on at 10.0, title,
			// motd and tab list off, fireworks on, and the join message moved from chat to the
			// action bar.
			config(hub, "Alice", "AutoTp:\n    Enable: false", "AutoTp:\n    Enable: true",
					"CustomHealth:\n    Enable: false\n    Amount: 20.0", "CustomHealth:\n    Enable: true\n    Amount: 10.0",
					"Title:\n  Enable: true", "Title:\n  Enable: false", "Motd:\n  Enable: true", "Motd:\n  Enable: false",
					"TabList:\n  Enable: true", "TabList:\n  Enable: false", "Fireworks:\n    Enable: false", "Fireworks:\n    Enable: true",
					"Chat:\n      Enable: true\n      Message: '&8[&a+&8] %player%'\n    ActionBar:\n      Enable: false",
					"Chat:\n      Enable: false\n      Message: '&8[&a+&8] %player%'\n    ActionBar:\n      Enable: true");
			// Bob joins after the reload, and each flipped flag shows in his output.
			String bob = hub.text("join Bob op", "inv Bob");
			for (String shown : new String[] { "[Bob] teleported: 0.0,64.0,0.0", "[Bob] health: 10.0/10.0", "[Bob] action bar: Bob joined the hub",
					"[Bob] effect: FIREWORKS_SPARK at 0.0,64.0,0.0", "slot 0: COMPASS:0" }) {
				assertTrue(bob.contains(shown), shown + "\n" + bob);
			}
			for (String absent : new String[] { "title", "Welcome to the hub", "tab list", "[+] Bob", "BONE" }) {
				assertFalse(bob.contains(absent), absent + "\n" + bob);
			}
			// fireworks need rh.join.fireworks as well as the flag
			String carol = hub.text("join Carol");
			// Carol is not op, so she gets the action bar but no firework effect.
			assertTrue(carol.contains("[Carol] action bar: Carol joined the hub"), carol);
			assertFalse(carol.contains("effect"), carol);
		}
	}

	@Test
	void sidebarShowsPlaceholdersAndRankTeamsAndIsRefreshed() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			// Adds a sidebar line built from the prefix and player placeholders, just after the
			// server IP line.
			config(hub, "Alice", "  - '&e%serverip%'", "  - '&e%serverip%'\n  - '%prefix% %player%'");
			hub.run("join Bob");
			StandInPlayer alice = hub.server.getOnline("Alice");
			StandInPlayer bob = hub.server.getOnline("Bob");
			assertTrue(alice.getScoreboard().getTeam("6").hasEntry("Bob"), "Bob in the Player team on Alice's board");
			assertTrue(bob.getScoreboard().getTeam("6").hasEntry("Alice"), "Alice in the Player team on Bob's board");
			assertEquals("§4[Admin] ", alice.getScoreboard().getTeam("1").getPrefix());

			// Setting rank_power to 1 in the database makes Bob an Administrator; after 60 ticks
			// his sidebar shows the rank, the online count and his prefixed name.
			account("UPDATE accounts SET rank_power = 1 WHERE name = ?", "Bob");
			hub.run("tick 60");
			String board = sidebar(bob);
			for (String shown : new String[] { "Rank: Administrator", "Online: 2/100", "play.example.com", "[Admin] Bob" }) {
				assertTrue(board.contains(shown), shown + "\n" + board);
			}
			assertTrue(sidebar(alice).contains("Online: 2/100"), sidebar(alice));
			// a new join puts everyone in their rank's team on every board
			hub.run("quit Bob", "join Bob");
			assertTrue(alice.getScoreboard().getTeam("1").hasEntry("Bob"), "Bob in the Administrator team on Alice's board");
		}
	}

	@Test
	void quitSaysGoodbyeAsTheFlagsSayAndDropsTheScoreboard() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			StandInPlayer bob = hub.server.getOnline("Bob");
			// After Bob quits, Alice's sidebar drops to 1 online, while Bob's board still reads 2.
			String out = hub.text("quit Bob", "tick 60");
			assertTrue(out.contains("[Alice] chat: [-] Bob"), out);
			assertFalse(out.contains("action bar"), out);
			assertTrue(sidebar(hub.server.getOnline("Alice")).contains("Online: 1/100"));
			assertTrue(sidebar(bob).contains("Online: 2/100"), "a player who left is no longer refreshed: " + sidebar(bob));

			// Flips the quit message from chat to the action bar, so Carol's quit reaches Alice
			// only as an action bar.
			config(hub, "Alice", "QuitMessage:\n  Message:\n    Chat:\n      Enable: true", "QuitMessage:\n  Message:\n    Chat:\n      Enable: false",
					"Enable: false\n      Message: '%player% &7left", "Enable: true\n      Message: '%player% &7left");
			out = hub.text("join Carol", "quit Carol");
			assertTrue(out.contains("[Alice] action bar: Carol left the hub"), out);
			assertFalse(out.contains("[-] Carol"), out);
		}
	}

	@Test
	void chatShowsTheRankMentionsAndStaffChat() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice", "join Bob", "join Carol");
			// The rank is raised after all three have joined, yet the chat line already carries
			// the [Admin] prefix.
			account("UPDATE accounts SET rank_power = 1 WHERE name = ?", "Alice");
			String out = hub.text("chat Alice hello @Bob");
			assertTrue(out.contains("<chat> [Admin] Alice >> hello @Bob"), out);
			// Only the mentioned player hears the sound.
			assertTrue(out.contains("[Bob] sound: ENTITY_EXPERIENCE_ORB_PICKUP"), out);
			assertFalse(out.contains("[Alice] sound") || out.contains("[Carol] sound"), out);
			List<String> carol = hub.server.getOnline("Carol").getReceived();
			// The raw message Carol received keeps colour codes: the mention is wrapped in §c and
			// §r.
			assertTrue(carol.get(carol.size() - 1).endsWith("hello §c@Bob§r"), carol.get(carol.size() - 1));

			hub.run("perm Bob revhub.staffchat.* true");
			// With the staffchat permission, a message starting with # reaches Bob as staff chat
			// without the #, and it reaches neither public chat nor the sender.
			out = hub.text("chat Alice #psst");
			assertTrue(out.contains("[Bob] chat: [StaffChat] Alice >> psst"), out);
			assertFalse(out.contains("<chat>") || out.contains("[Alice] chat") || out.contains("[Carol] chat"), out);
		}
	}

	@Test
	void chatIsHeldBackWhenOffOrMuted() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			// A mute with a reason blocks Bob's chat and tells him the reason, while Alice still
			// speaks.
			account("UPDATE accounts SET muted = 1, muted_reason = 'spam' WHERE name = ?", "Bob");
			String out = hub.text("chat Bob hi", "chat Alice hello");
			assertTrue(out.contains("[Bob] chat: [RevHub] You are muted for : spam"), out);
			assertFalse(out.contains("<chat> [Player] Bob"), out);
			assertTrue(out.contains("<chat> [Player] Alice >> hello"), out);
			// a mute with no reason does not block
			account("UPDATE accounts SET muted_reason = NULL WHERE name = ?", "Bob");
			assertTrue(hub.text("chat Bob hi").contains("<chat> [Player] Bob >> hi"));

			// With the Chat flag false, no message reaches public chat.
			config(hub, "Alice", "  Chat: true", "  Chat: false");
			assertFalse(hub.text("chat Alice hello", "chat Bob hi").contains("<chat>"));
		}
	}

	@Test
	void serverListShowsTheMotdWhenEnabled() throws Exception {
		try (Hub hub = Hub.start()) {
			String out = hub.text("join Alice op", "ping");
			// ping reads the server list entry. With the flag on it shows the hub's motd and the
			// player count; once the flag is off, both are gone.
			assertTrue(out.contains("[server list] motd: RevHub - Hub / Welcome! | players 1/100"), out);
			config(hub, "Alice", "ServerListMessage:\n  Enable: true", "ServerListMessage:\n  Enable: false");
			out = hub.text("ping");
			assertTrue(out.contains("[server list] motd: ") && !out.contains("Welcome!") && !out.contains("/100"), out);
		}
	}
}
