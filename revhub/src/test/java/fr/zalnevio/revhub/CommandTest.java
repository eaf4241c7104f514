/*
 * Exercises the /revhub command and its /rh alias end to end through Hub, a closeable harness that
 * takes script lines such as "join", "cmd", "move", "ping" and "quit". Its text method returns
 * what those lines printed, and its data method gives a file in the plugin folder. Each test
 * starts its own hub in try-with-resources, so the server is closed even when an assertion fails.
 * The checks cover usage messages, permission refusals, changed texts reaching joins, pings and
 * config.yml, warps kept in warps.yml, and private messages with replies.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandTest {

	@Test
	void bareCommandPrintsUsage() throws Exception {
		try (Hub hub = Hub.start()) {
			// Alice joins with op; players joined without it, such as Bob, are the refused side in
			// the permission checks below.
			hub.run("join Alice op");
			String usage = "[Alice] chat: [RevHub] Please use /revhub [open/change/info/warp/coins]";
			// The full name and the alias must print the same usage line.
			assertTrue(hub.text("cmd Alice revhub").contains(usage));
			assertTrue(hub.text("cmd Alice rh").contains(usage));
			// an unknown word goes to the same handler, which leaves it to the server's usage line
			String unknown = hub.text("cmd Alice rh nothing");
			assertTrue(unknown.contains("[Alice] chat: /rh [open/change"), unknown);
		}
	}

	@Test
	void openOpensTheSettingsMenuWithItsPermission() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			assertTrue(hub.text("cmd Alice rh open").contains("[Alice] inventory: \"RevHub Settings\""));
			String refused = hub.text("cmd Bob revhub open");
			// A refusal is checked only as the absence of any inventory line, so the test does not
			// depend on the refusal wording.
			assertFalse(refused.contains("inventory"), refused);
		}
	}

	@Test
	void settingsOpensTheMenuWithItsPermission() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			assertTrue(hub.text("cmd Alice revhub settings").contains("[Alice] inventory: \"RevHub Settings\""));
			String refused = hub.text("cmd Bob rh settings");
			assertFalse(refused.contains("inventory"), refused);
		}
	}

	@Test
	void changeShowsOnTheNextJoinAndPing() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			// All seven texts are changed before any check, so the later ping and join must show
			// every change at once.
			String said = hub.text("cmd Alice rh change title title New title", "cmd Alice rh change title subtitle New sub",
					"cmd Alice rh change tablist header New head", "cmd Alice rh change tablist footer New foot",
					"cmd Alice revhub change motd motd New motd", "cmd Alice rh change servermotd line1 One",
					"cmd Alice rh change servermotd line2 Two");
			assertTrue(said.contains("[Alice] chat: [RevHub] Title has ben change for :New title"), said);
			String ping = hub.text("ping");
			// Each stored text keeps a trailing space: "servermotd line1 One" shows as "One " in
			// the ping, hence the double space before the slash.
			assertTrue(ping.contains("motd: One  / Two "), ping);
			String join = hub.text("join Bob");
			for (String shown : new String[] { "[Bob] title: New title", "[Bob] subtitle: New sub", "[Bob] chat: New motd",
					"[Bob] tab list: header New head  | footer New foot" }) {
				assertTrue(join.contains(shown), join);
			}
			String saved = new String(Files.readAllBytes(hub.data("config.yml").toPath()));
			// The same trailing space reaches the file, as in 'Two ' for line2, so these strings
			// must keep it.
			assertTrue(saved.contains("Title: 'New title '") && saved.contains("line2: 'Two '"), saved);
			// the console changes texts too
			assertTrue(hub.text("revhub change motd motd From console").contains("Motd has ben change for :From console"));
			assertTrue(hub.text("join Carol").contains("[Carol] chat: From console"));
		}
	}

	@Test
	void changeWithoutKeyPrintsUsageAndNeedsItsPermission() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			for (String line : new String[] { "cmd Alice rh change", "cmd Alice rh change title" }) {
				String out = hub.text(line);
				assertTrue(out.contains("[Alice] chat: [RevHub] - /revhub change title [title/subtitle] <yourtext>"), out);
				assertFalse(out.contains("internal error"), out);
			}
			// Bob lacks the permission, so Carol joining afterwards must not see his text.
			hub.run("cmd Bob rh change motd motd Hacked");
			assertFalse(hub.text("join Carol").contains("Hacked"));
		}
	}

	@Test
	void warpsAreKeptInWarpsYml() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "move Alice 10 70 10");
			assertTrue(hub.text("cmd Alice rh warp create spawn").contains("[Alice] chat: [RevHub] spawn has been created!"));
			assertTrue(hub.text("cmd Alice rh warp create spawn").contains("[Alice] chat: [RevHub] spawn already exist!"));
			hub.run("cmd Alice revhub warp create arena");
			// a join reads warps.yml again
			hub.run("join Bob");
			assertTrue(hub.text("cmd Alice rh warp list").contains("[Alice] chat: [RevHub] Warps : [spawn, arena]"));
			String saved = new String(Files.readAllBytes(hub.data("warps.yml").toPath()));
			// The block position from "move Alice 10 70 10" is saved as doubles.
			assertTrue(saved.contains("x: 10.0") && saved.contains("y: 70.0"), saved);
			// Bob has no permission, so only Alice's removal takes effect and arena remains in the
			// list.
			hub.run("cmd Alice rh warp remove spawn", "cmd Bob rh warp remove arena", "join Carol");
			assertTrue(hub.text("cmd Alice rh warp list").contains("[Alice] chat: [RevHub] Warps : [arena]"));
		}
	}

	@Test
	void warpWithMissingArgumentsPrintsUsage() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			assertTrue(hub.text("cmd Alice rh warp").contains("[Alice] chat: [RevHub] Please use /revhub warp [list/create/remove]"));
			for (String verb : new String[] { "create", "remove" }) {
				assertTrue(hub.text("cmd Alice rh warp " + verb).contains("[Alice] chat: [RevHub] Please specify warp name!"));
			}
		}
	}

	@Test
	void privateMessagesGoBothWays() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			String sent = hub.text("cmd Alice rh mp Bob hi Bob");
			assertTrue(sent.contains("[Bob] chat: [MP] Alice > Bob : hi Bob"), sent);
			assertTrue(sent.contains("[Alice] chat: [MP] Alice > Bob : hi Bob"), sent);
			assertTrue(hub.text("cmd Bob rh r hey").contains("[Alice] chat: [MP] Bob > Alice : hey"));
			assertTrue(hub.text("cmd Bob revhub message Alice again").contains("[Alice] chat: [MP] Bob > Alice : again"));
			assertTrue(hub.text("cmd Alice revhub reply back").contains("[Bob] chat: [MP] Alice > Bob : back"));
		}
	}

	@Test
	void privateMessagesRefuseMissingPartners() throws Exception {
		try (Hub hub = Hub.start()) {
			// the reply partners outlive a server in this JVM: Nemo is named by no other test
			hub.run("join Alice op", "join Nemo");
			String alone = hub.text("cmd Nemo rh reply hello");
			assertTrue(alone.contains("[Nemo] chat: [RevHub] You don't text anyone !"), alone);
			// Nemo messages Alice and then quits, so Alice's reply partner is offline. Her reply
			// must get the missing-player message rather than an internal error.
			hub.run("cmd Nemo rh mp Alice hi", "quit Nemo");
			String gone = hub.text("cmd Alice rh reply hello");
			assertTrue(gone.contains("[Alice] chat: [RevHub] Please specify an existing or connected player !"), gone);
			assertFalse(gone.contains("internal error"), gone);
			assertTrue(hub.text("cmd Alice rh mp").contains("[Alice] chat: [RevHub] Please use /revhub mp <player> <message>"));
			// A name that matches no player must deliver nothing, so no [MP] line may appear.
			String nobody = hub.text("cmd Alice rh mp Nobody hi");
			assertTrue(nobody.contains("[Alice] chat: [RevHub] Please specify an existing or connected player !"), nobody);
			assertFalse(nobody.contains("[MP]"), nobody);
		}
	}
}
