/*
 * Walks the hub's settings menus by clicks and checks that each toggle changes both the running
 * server and the saved YAML files. Each test starts a Hub and opens the settings as an op with
 * revhub open or rh settings. Clicks are sent in order, since each one acts on the menu the
 * previous click opened. Helpers read a data file, send a food change to read back the level the
 * plug-in leaves, and kill the first entity of a type. Effects are checked through the log,
 * inventories, world state and events fired directly.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.StandInLivingEntity;
import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class MenusTest {

	private static String file(Hub hub, String name) throws Exception {
		// Reads the file on each call, in the platform's default charset, so the result shows what
		// the last click saved.
		return new String(Files.readAllBytes(hub.data(name).toPath()));
	}

	/** The food level a change to LEVEL leaves; the stand-in never makes players hungry by itself. */
	private static int food(Hub hub, StandInPlayer p, int level) {
		// The level read back is what the event holds after the listeners ran. Asking for 5 and
		// reading 20 means a listener replaced the change.
		FoodLevelChangeEvent e = new FoodLevelChangeEvent(p, level);
		hub.server.getPluginManager().callEvent(e);
		return e.getFoodLevel();
	}

	@Test
	void everyMenuOpensAndEachArrowLeadsBack() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "cmd Alice revhub open");
			// Each pair is a slot to click and the menu title it must open. Slots 50 and 48 page
			// the damage list forward and back, and 49 and 40 return to the parent menu, so the
			// walk ends on RevHub Settings.
			String[][] path = { { "20", "Player Settings" }, { "19", "Damage List" }, { "50", "Damage List - Page 2" },
					{ "50", "Damage List - Page 3" }, { "50", "Damage List - Page 4" }, { "48", "Damage List - Page 3" },
					{ "48", "Damage List - Page 2" }, { "48", "Damage List" }, { "48", "Player Settings" }, { "20", "Health Settings" },
					{ "49", "Player Settings" }, { "49", "RevHub Settings" }, { "22", "World Settings" }, { "21", "DayCycle Settings" },
					{ "49", "World Settings" }, { "20", "Weather Settings" }, { "49", "World Settings" }, { "49", "RevHub Settings" },
					{ "24", "Server Settings" }, { "49", "RevHub Settings" }, { "30", "Gadgets Settings" }, { "49", "RevHub Settings" },
					{ "32", "Staff Inventory" }, { "20", "Gamemode Settings" }, { "40", "Staff Inventory" }, { "22", "Server Settings" },
					{ "40", "Staff Inventory" }, { "40", "RevHub Settings" } };
			for (String[] step : path) {
				// Before each step, a shift-click on slot 0 must take nothing out of the open
				// menu.
				String shift = hub.text("click Alice 0 shift");
				assertFalse(shift.contains("takes:"), step[0] + ": " + shift);
				String out = hub.text("click Alice " + step[0]);
				assertTrue(out.contains("inventory: \"" + step[1] + "\""), step[0] + " -> " + step[1] + ": " + out);
			}
			// a pane and an empty slot open nothing and leave the menu as it was
			assertFalse(hub.text("click Alice 0", "click Alice 21").contains("inventory:"));
			// The menu stays open, and slot 0 still holds its pane.
			assertTrue(hub.text("inv Alice").contains("slot 0: STAINED_GLASS_PANE:10"));
		}
	}

	@Test
	void playerSettingsDriveHungerFlightAndDoubleJump() throws Exception {
		try (Hub hub = Hub.start()) {
			// Op opens Player Settings, which the later clicks act on.
			hub.run("join Alice", "join Op op", "cmd Op revhub open", "click Op 20");
			StandInPlayer alice = hub.server.getOnline("Alice");
			// hunger off (the default): food stays full
			assertEquals(20, food(hub, alice, 5));
			// Slot 21 turns hunger on: the toggle is redrawn, Hunger: true is saved, and food may
			// drop to 5. Turning it off again refills Alice to 20.
			String on = hub.text("click Op 21");
			assertTrue(on.contains("slot 30: WOOL:5 \"ENABLED\""), on);
			assertTrue(file(hub, "config.yml").contains("Hunger: true"));
			assertEquals(5, food(hub, alice, 5));
			assertTrue(hub.text("click Op 21").contains("[Alice] food: 20"));

			// flight: not before it is on, then from the player's next step
			assertFalse(hub.text("move Alice 1 64 0", "fly Alice").contains("flying: true"));
			// Slot 22 turns flight on, and it applies from Alice's next move.
			hub.run("click Op 22");
			String fly = hub.text("move Alice 2 64 0", "fly Alice");
			assertTrue(fly.contains("[Alice] allow flight: true") && fly.contains("[Alice] flying: true"), fly);

			// double jump with flight off: jumping again in the air launches the player; flight comes back on landing
			hub.run("fly Alice", "click Op 22", "move Alice 1 64 0", "click Op 25", "move Alice 2 64 0");
			String jump = hub.text("fly Alice");
			assertTrue(jump.contains("[Alice] velocity:") && !jump.contains("flying: true"), jump);
			assertTrue(hub.text("tick 60").contains("[Alice] allow flight: true"));
		}
	}

	@Test
	void dropToggleGovernsDeathDrops() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "spawn SHEEP", "spawn COW");
			// With the drop toggle off, the kill drops no items and no experience. After slot 24
			// of Player Settings turns drops on, the cow's death drops one experience.
			kill(hub, EntityType.SHEEP);
			// text with no lines returns only what was logged since the previous call, here the
			// kill.
			assertTrue(hub.text().contains("dropping [] and 0 exp"));
			hub.run("cmd Alice revhub open", "click Alice 20", "click Alice 24");
			kill(hub, EntityType.COW);
			assertTrue(hub.text().contains("dropping [] and 1 exp"));
		}
	}

	@Test
	void itemDropFollowsTheDropToggle() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob", "hold Bob 0");
			// The same toggle governs dropping held items. While it is off, Bob's compass drop is
			// refused; while it is on, the compass drops as an item entity.
			assertTrue(hub.text("drop Bob").contains("[Bob] drop: COMPASS:0 \"Game Selector\" refused"));
			hub.run("cmd Alice rh settings", "click Alice 20", "click Alice 24");
			String dropped = hub.text("drop Bob");
			assertTrue(dropped.contains("spawned DROPPED_ITEM") && !dropped.contains("refused"), dropped);
			// Turning it off again makes the slime ball at index 8 refused as well.
			hub.run("click Alice 24", "hold Bob 8");
			assertTrue(hub.text("drop Bob").contains("[Bob] drop: SLIME_BALL:0 \"Hide players\" refused"));
		}
	}

	private static void kill(Hub hub, EntityType type) {
		// Deals 100 damage to the first entity of the type, if there is one; the cast fails for an
		// entity that is not living.
		hub.server.getWorld().getEntities().stream().filter(e -> e.getType() == type).findFirst()
				.ifPresent(e -> ((StandInLivingEntity) e).damage(100));
	}

	@Test
	void damagePagesAndTpOnVoid() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "cmd Alice revhub open", "click Alice 20", "click Alice 19");
			// Fall damage starts cancelled. Slot 24 of the first damage page allows it and saves
			// FALL: true, after which a fall takes 20.0 down to 18.0.
			assertTrue(hub.text("damage Alice FALL").contains("FALL cancelled"));
			hub.run("click Alice 24");
			assertTrue(file(hub, "damages.yml").contains("FALL: true"));
			assertTrue(hub.text("damage Alice FALL").contains("health: 18.0/20.0"));
			// melee damage follows the MOBS paper of page 2
			assertTrue(hub.text("damage Alice ENTITY_ATTACK").contains("cancelled"));
			// Slot 25 of page 2 allows melee, leaving 16.0.
			hub.run("click Alice 50", "click Alice 25");
			assertTrue(hub.text("damage Alice ENTITY_ATTACK").contains("health: 16.0/20.0"));
			// page 4 lets the void hurt, until tp on void cancels it and sends the player to the hub
			hub.run("click Alice 50", "click Alice 50", "click Alice 20");
			assertTrue(hub.text("damage Alice VOID").contains("health: 14.0/20.0"));
			hub.run("click Alice 48", "click Alice 48", "click Alice 48", "click Alice 48", "click Alice 23");
			// AutoTp is enabled in config.yml and reloaded through Staff Inventory and Server
			// Settings. With both settings on, void damage is cancelled and Alice is teleported to
			// 0,64,0.
			Files.write(hub.data("config.yml").toPath(),
					file(hub, "config.yml").replace("AutoTp:\n    Enable: false", "AutoTp:\n    Enable: true").getBytes());
			assertTrue(hub.text("cmd Alice revhub open", "click Alice 32", "click Alice 22", "click Alice 24")
					.contains("RevHub config has been reloaded"));
			String tp = hub.text("damage Alice VOID");
			assertTrue(tp.contains("VOID cancelled") && tp.contains("[Alice] teleported: 0.0,64.0,0.0"), tp);

			// a chest of her own named like page 3 is no menu: its paper toggles nothing
			StandInPlayer alice = hub.server.getOnline("Alice");
			// This chest is created directly, outside the plug-in's menus, with the page 3 title
			// and a named paper. Clicking the paper must leave damages.yml exactly as it was.
			Inventory chest = hub.server.createInventory(alice, 54, "Damage List - Page 3");
			ItemStack paper = new ItemStack(Material.PAPER);
			ItemMeta meta = paper.getItemMeta();
			meta.setDisplayName("MAGIC");
			paper.setItemMeta(meta);
			chest.setItem(0, paper);
			alice.openInventory(chest);
			String damages = file(hub, "damages.yml");
			hub.run("click Alice 0");
			assertEquals(damages, file(hub, "damages.yml"));
		}
	}

	@Test
	void healthSettingsSetEveryonesHealth() throws Exception {
		try (Hub hub = Hub.start()) {
			// Opens Player Settings, then Health Settings.
			hub.run("join Alice op", "cmd Alice revhub open", "click Alice 20", "click Alice 20");
			// an amount while custom health is off changes nothing
			assertFalse(hub.text("click Alice 25").contains("health:"));
			// Slot 19 turns custom health on. Slot 25 then sets 10.0 for Alice and for Bob's later
			// join, and turning custom health off at slot 19 restores Bob to 20.0.
			assertTrue(hub.text("click Alice 19").contains("slot 28: WOOL:5 \"ENABLED\""));
			assertTrue(hub.text("click Alice 25").contains("[Alice] health: 10.0/10.0"));
			assertTrue(hub.text("join Bob").contains("[Bob] health: 10.0/10.0"));
			assertTrue(hub.text("click Alice 19").contains("[Bob] health: 20.0/20.0"));
		}
	}

	@Test
	void worldSettingsDriveSpawningExplosionsAndLeaves() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			// By default a zombie's spawn is refused while a sheep spawns, explosions do not go
			// off, and leaf decay is cancelled.
			assertTrue(hub.text("spawn ZOMBIE").contains("spawning ZOMBIE was cancelled"));
			assertTrue(hub.text("spawn SHEEP").contains("spawned SHEEP"));
			Location at = hub.server.getWorld().getSpawnLocation();
			assertFalse(hub.server.getWorld().createExplosion(at, 4));
			LeavesDecayEvent decay = new LeavesDecayEvent(hub.server.getWorld().getBlockAt(at));
			hub.server.getPluginManager().callEvent(decay);
			assertTrue(decay.isCancelled());
			// Opens World Settings and clicks its slots 22, 23 and 24. Afterwards MobSpawning:
			// true is saved, zombies spawn, sheep are refused and explosions go off.
			String out = hub.text("cmd Alice revhub open", "click Alice 22", "click Alice 22", "click Alice 23", "click Alice 24");
			assertTrue(out.contains("slot 31: WOOL:5 \"ENABLED\"") && out.contains("slot 32: WOOL:14 \"DISABLED\""), out);
			assertTrue(file(hub, "config.yml").contains("MobSpawning: true"));
			assertTrue(hub.text("spawn ZOMBIE").contains("spawned ZOMBIE"));
			assertTrue(hub.text("spawn SHEEP").contains("spawning SHEEP was cancelled"));
			assertTrue(hub.server.getWorld().createExplosion(at, 4));
		}
	}

	@Test
	void dayCycleAndWeatherApplyAtOnceAndAgainAtNextStart() throws Exception {
		try (Hub hub = Hub.start()) {
			// Opens World Settings, then DayCycle Settings.
			hub.run("join Alice op", "cmd Alice revhub open", "click Alice 22", "click Alice 21");
			// eternal day (on by default) fixes the day; the sun choice applies, the moon one is refused
			hub.server.getWorld().setTime(6000);
			hub.run("click Alice 19", "click Alice 19");
			assertEquals("false", hub.server.getWorld().getGameRuleValue("doDaylightCycle"));
			assertEquals(0, hub.server.getWorld().getTime());
			// Slot 21 sets time to 5000, while slot 23 is refused until eternal night is on.
			assertTrue(hub.text("click Alice 21").contains("[world] time: 5000"));
			assertTrue(hub.text("click Alice 23").contains("Eternal Night Cycle is not active"));
			// Slot 19 gives the cycle back. Slots 25 and 23 then fix time at 19000 with the cycle
			// off.
			hub.run("click Alice 19");
			assertEquals("true", hub.server.getWorld().getGameRuleValue("doDaylightCycle"));
			hub.run("click Alice 25", "click Alice 23");
			assertEquals("false", hub.server.getWorld().getGameRuleValue("doDaylightCycle"));
			assertEquals(19000, hub.server.getWorld().getTime());
			// weather: refused until the cycle is on, then rain at once
			hub.run("click Alice 49", "click Alice 20");
			assertTrue(hub.text("click Alice 22").contains("Weather Cycle is not active"));
			assertTrue(hub.text("click Alice 20", "click Alice 22").contains("[world] storm: true"));
			// the next start applies the saved choices: eternal night with the moon, and rain
			hub.server.getWorld().setTime(6000);
			hub.server.getWorld().setStorm(false);
			hub.run("cmd Alice revhub open", "click Alice 32", "click Alice 22", "click Alice 22");
			assertEquals(19000, hub.server.getWorld().getTime());
			assertTrue(hub.server.getWorld().hasStorm());
			// with neither eternal day nor night, the next start gives the day cycle back
			hub.run("cmd Alice revhub open", "click Alice 22", "click Alice 21", "click Alice 25");
			hub.server.getWorld().setGameRuleValue("doDaylightCycle", "false");
			hub.run("cmd Alice revhub open", "click Alice 32", "click Alice 22", "click Alice 22");
			assertEquals("true", hub.server.getWorld().getGameRuleValue("doDaylightCycle"));
		}
	}

	@Test
	void serverSettingsDriveJoinQuitAndServerList() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "cmd Alice revhub open", "click Alice 24");
			// Each of slots 19 to 25 except 23 is clicked once. Bob's join then shows only the
			// action bar message, and ping shows the default motd instead of the hub's.
			for (int slot = 19; slot <= 25; slot++) {
				if (slot != 23) {
					hub.run("click Alice " + slot);
				}
			}
			String join = hub.text("join Bob");
			assertTrue(join.contains("[Bob] action bar: Bob joined the hub"), join);
			assertFalse(join.contains("title:") || join.contains("tab list:") || join.contains("Welcome to the hub"), join);
			assertTrue(hub.text("ping").contains("motd: A Minecraft Server"));
			assertTrue(hub.text("quit Bob").contains("[Alice] action bar: Bob left the hub"));
			// Slot 23 turns maintenance on, which kicks Carol at join. After maintenance goes off
			// and slot 24 is flipped back, Dan's join shows the chat message again.
			String out = hub.text("click Alice 23", "join Carol");
			assertTrue(out.contains("slot 32: WOOL:5 \"ENABLED\"") && out.contains("[Carol] kicked: The server is in maintenance"), out);
			assertTrue(hub.text("click Alice 23", "click Alice 24", "join Dan").contains("[+] Dan"));
		}
	}

	@Test
	void gadgetsSettingsTakeAndGiveJoinItems() throws Exception {
		try (Hub hub = Hub.start()) {
			// In Gadgets Settings, slot 20 turns join items off and saves it. That removes Alice's
			// bone and keeps one from Bob's join. After slot 22 and then slot 20, Bob, who is
			// online, has the bone again.
			hub.run("join Alice op", "cmd Alice revhub open", "click Alice 30");
			assertTrue(hub.server.getOnline("Alice").getInventory().contains(Material.BONE));
			assertTrue(hub.text("click Alice 20").contains("slot 29: WOOL:14 \"DISABLED\""));
			assertTrue(file(hub, "itemsonjoin.yml").contains("Enable: false"));
			assertFalse(hub.server.getOnline("Alice").getInventory().contains(Material.BONE));
			hub.run("join Bob");
			assertFalse(hub.server.getOnline("Bob").getInventory().contains(Material.BONE));
			hub.run("click Alice 22", "click Alice 20");
			assertTrue(hub.server.getOnline("Bob").getInventory().contains(Material.BONE));
		}
	}

	@Test
	void gamemodeDecidesWhoBuildsAndStaffCanStopTheServer() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			StandInPlayer alice = hub.server.getOnline("Alice");
			// Before creative mode, a sign and a block break are refused. Slot 23 of Gamemode
			// Settings sets Alice to creative, after which signing, breaking and placing all
			// succeed.
			assertTrue(hub.text("sign Alice a|b|c|d").contains("placing refused"));
			assertFalse(hub.server.breakBlock(alice, hub.server.getWorld().getBlockAt(0, 63, 0)));
			assertTrue(hub.text("cmd Alice revhub open", "click Alice 32", "click Alice 20", "click Alice 23")
					.contains("[Alice] game mode: CREATIVE"));
			assertTrue(hub.text("sign Alice a|b|c|d").contains("[Alice] sign: a | b | c | d"));
			assertTrue(hub.server.breakBlock(alice, hub.server.getWorld().getBlockAt(0, 63, 0)));
			assertTrue(hub.server.placeBlock(alice, hub.server.getWorld().getBlockAt(0, 63, 0), Material.STONE));
			// Slot 20 of Server Settings, reached through Staff Inventory, kicks Alice with the
			// stop message and leaves the server not running.
			String stop = hub.text("cmd Alice revhub open", "click Alice 32", "click Alice 22", "click Alice 20");
			assertTrue(stop.contains("[Alice] kicked: This server is stopped !"), stop);
			assertFalse(hub.server.isRunning());
		}
	}
}
