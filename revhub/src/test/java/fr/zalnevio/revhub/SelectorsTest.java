/*
 * Tests the join items that open selector menus, along with the social network signs. Each test
 * holds an item, uses it and clicks slots in the inventory that opens, then reads the printed
 * output for proxy plugin messages, teleports, chat and sign text. Shift-clicks must do nothing,
 * and a player whose selector node is set to false is refused.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class SelectorsTest {

	@Test
	void hubSelectorSendsThePlayerToTheItemsServer() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob", "hold Alice 7");
			String menu = hub.text("use Alice");
			// The menu's title and the item in slot 23 are read from the printed inventory, and
			// its lore is read from the open inventory itself.
			assertTrue(menu.contains("[Alice] inventory: \"Hub Selector\"") && menu.contains("slot 23: WOOL:14 \"Hub #2\""), menu);
			assertEquals(Arrays.asList(" ", "§7Click to join the second hub"),
					hub.server.getOnline("Alice").getOpenInventory().getTopInventory().getItem(23).getItemMeta().getLore());
			String shift = hub.text("click Alice 23 shift");
			// A shift-click must neither move the item out of the menu nor send the player
			// anywhere.
			assertFalse(shift.contains("takes:") || shift.contains("plugin message"), shift);
			String sent = hub.text("click Alice 23");
			// The player is sent to the server named hub2 through a Connect message on the
			// BungeeCord channel.
			assertTrue(sent.contains("[Alice] plugin message on BungeeCord: Connect hub2"), sent);
			assertTrue(sent.contains("[Alice] chat: [RevHub] You have been teleported to !Hub #2"), sent);

			// Bob keeps his item but loses only the node for this selector, so the click is
			// refused and no plugin message is sent.
			hub.run("hold Bob 7", "use Bob", "perm Bob revhub.joinitems.hubselec false");
			String refused = hub.text("click Bob 21");
			assertTrue(refused.contains("[Bob] chat: [RevHub] You don't have the permission to do that !"), refused);
			assertFalse(refused.contains("plugin message"), refused);
		}
	}

	@Test
	void gameSelectorTeleportsToTheItemsWarp() throws Exception {
		try (Hub hub = Hub.start()) {
			// The warp parkour is saved at x 100, z 100, and Alice then walks back near the origin
			// so the teleport can be seen.
			hub.run("join Alice op", "join Bob", "move Alice 100 70 100", "cmd Alice rh warp create parkour", "move Alice 0 70 0");
			String shift = hub.text("hold Alice 0", "use Alice", "click Alice 21 shift");
			assertFalse(shift.contains("takes:") || shift.contains("teleported"), shift);
			hub.run("click Alice 21");
			Location at = hub.server.getOnline("Alice").getLocation();
			// The click on slot 21 puts Alice on the warp's position.
			assertEquals(100, at.getX());
			assertEquals(100, at.getZ());
			String missing = hub.text("use Alice", "click Alice 23");
			// Slot 23 points to a warp that was never created, so its name is reported as missing.
			assertTrue(missing.contains("[Alice] chat: [RevHub] snowfight does'nt exist!"), missing);

			hub.run("hold Bob 0", "use Bob", "perm Bob revhub.joinitems.gameselec false");
			String refused = hub.text("click Bob 21");
			assertTrue(refused.contains("[Bob] chat: [RevHub] You don't have the permission to do that !"), refused);
			// Bob stays near the origin, which shows that the refused click did not teleport him.
			assertTrue(hub.server.getOnline("Bob").getLocation().getX() < 1);
		}
	}

	@Test
	void socialNetworkSignsShowTheirTagAndSendTheirLink() throws Exception {
		// Each row gives the type written on the sign's second line, the lines expected after
		// placing it, and the link sent on use; a null link means using the sign prints nothing.
		String[][] networks = { { "Facebook", "[Facebook] | --------- | YourServer", "https://www.facebook.com/YourServer" },
				{ "Twitter", "[Twitter] | --------- | @YourServer", "https://twitter.com/YourServer" },
				{ "Youtube", "[YouTube] | --------- | YourServer", "https://www.youtube.com/YourServer" },
				{ "Website", "[Website] | --------- | example.com", "https://www.example.com" },
				{ "ServerIp", "[IpAdress] | --------- | play.example.com", null },
				{ "TeamSpeakIp", "[TeamSpeak] | --------- | ts.example.com", null },
				{ "MumbleIp", "[Mumble] | --------- | mumble.example.com", null },
				{ "DiscordIp", "[Discord] | --------- | discord.gg/yourserver", null } };
		try (Hub hub = Hub.start()) {
			// a sign is placed only in creative mode, set through the staff menu; slot 5 holds no join item
			hub.run("join Alice op", "cmd Alice rh open", "click Alice 32", "click Alice 20", "click Alice 23", "hold Alice 4");
			for (String[] n : networks) {
				String placed = hub.text("sign Alice [RHSN]|" + n[0] + "||");
				assertTrue(placed.contains("[Alice] sign: " + n[1] + " | ---------"), placed);
				String used = hub.text("usesign Alice");
				// Signs without a link produce no output at all, so the text must be empty.
				assertEquals(n[2] == null ? "" : "[Alice] chat: [RevHub] " + n[2], used);
			}
			// The tag on the second line instead of the first leaves the sign as typed, and using
			// it sends nothing.
			String plain = hub.text("sign Alice Facebook|[RHSN]||", "usesign Alice");
			assertTrue(plain.contains("[Alice] sign: Facebook | [RHSN] |  | ") && !plain.contains("chat:"), plain);
		}
	}
}
