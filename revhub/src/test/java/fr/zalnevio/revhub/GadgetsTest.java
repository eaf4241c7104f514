/*
 * Drives the hub's join items, pet menu and gadgets by sending console lines to a Hub, then checks
 * the logged output, inventories and world entities. Each test starts its own Hub in a
 * try-with-resources block, so the server stops and its folder is deleted at the end. Within a
 * test, each text or run call returns only the log lines printed since the previous call, so each
 * assertion sees just the effect of the lines it sent. The helpers pick a gadget, filter entities
 * by type, count substrings and fire a melee hit to see whether the plug-in cancels it.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class GadgetsTest {

	/** Alice opens the gadgets menu with her Gadgets item, picks the gadget in that menu slot and holds hotbar index 4. */
	private static String pick(Hub hub, int menuSlot) {
		// The order matters: holding hotbar index 3 and using it opens the gadgets menu, and the
		// click lands in that open menu. Holding index 4 afterwards puts the holds line for the
		// new gadget item into the returned text, which callers search.
		return hub.text("hold Alice 3", "use Alice", "click Alice " + menuSlot, "hold Alice 4");
	}

	private static List<Entity> entities(Hub hub, EntityType type) {
		// Scans the whole world on each call, so a list taken earlier misses entities spawned or
		// removed since then. Callers take get(0), which throws if no entity of that type exists.
		return hub.server.getWorld().getEntities().stream().filter(e -> e.getType() == type).collect(Collectors.toList());
	}

	private static int count(String text, String part) {
		// The -1 limit keeps trailing empty pieces, so a part at the very end still counts. For
		// example, "a,b," split on "," gives three pieces, which is two occurrences. Pattern.quote
		// makes characters such as [ and : match literally.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	private static boolean hit(Hub hub, Entity damager, Entity target) {
		// Builds a 2.0-damage melee hit and sends it through the plugin manager so the plug-in's
		// listeners see it. The result is whether any listener cancelled the hit, which the tests
		// read as the target being protected.
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK, 2.0);
		hub.server.getPluginManager().callEvent(hit);
		return hit.isCancelled();
	}

	@Test
	void joinItemsOpenTheirMenusUnderTheirPermission() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			StandInPlayer bob = hub.server.getOnline("Bob");
			// Bob is not op. Index 8 toggles player visibility: the first use hides the other
			// player and swaps in a magma cream, and the second shows them again and puts the
			// slime ball back.
			String hidden = hub.text("hold Bob 8", "use Bob");
			assertTrue(hidden.contains("[Bob] hides: Alice") && hidden.contains("Players are now hidden !"), hidden);
			assertEquals("MAGMA_CREAM", bob.getInventory().getItem(8).getType().name());
			String shown = hub.text("use Bob");
			assertTrue(shown.contains("[Bob] sees: Alice") && shown.contains("Players are now visible !"), shown);
			assertEquals("SLIME_BALL", bob.getInventory().getItem(8).getType().name());
			assertTrue(hub.text("hold Bob 1", "use Bob").contains("[Bob] inventory: \"Pets Inventory\""));
			assertTrue(hub.text("hold Bob 3", "use Bob").contains("[Bob] inventory: \"Gadgets Inventory\""));
			assertTrue(hub.text("hold Bob 5", "use Bob").contains("[Bob] inventory: \"Music Inventory\""));
			// For each menu-opening item, shift-clicking slots 0 and 13 must neither move an item
			// into the player's inventory nor spawn anything.
			for (String slot : new String[] { "1", "3", "5" }) {
				String shift = hub.text("hold Bob " + slot, "use Bob", "click Bob 0 shift", "click Bob 13 shift");
				assertFalse(shift.contains("takes:") || shift.contains("spawned"), shift);
			}
			// The settings item at index 6 refuses the non-op Bob with a chat message and opens
			// nothing, while op Alice gets the settings menu.
			String settings = hub.text("hold Bob 6", "use Bob");
			assertTrue(settings.contains("You don't have the permission to do that !") && !settings.contains("inventory:"), settings);
			assertTrue(hub.text("hold Alice 6", "use Alice").contains("[Alice] inventory: \"RevHub Settings\""));
			// Revoking one permission node blocks the music menu, even though it opened for Bob a
			// moment earlier.
			String music = hub.text("perm Bob revhub.joinitems.music false", "hold Bob 5", "use Bob");
			assertTrue(music.contains("You don't have the permission to do that !") && !music.contains("inventory:"), music);
		}
	}

	/**
	 * Runs once for each listed version string, which is passed to Hub.start.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "v1_10_R1", "v1_11_R1", "v1_12_R1" })
	void petIsANamedBabyThatFollowsItsOwnerUnhurt(String version) throws Exception {
		try (Hub hub = Hub.start(version)) {
			hub.run("join Alice op", "hold Alice 1", "use Alice");
			// The cat choice yields an OCELOT entity, so the lookup below is by that type.
			assertTrue(hub.text("click Alice 25").contains("You have choose CAT pet !"));
			Ageable cat = (Ageable) entities(hub, EntityType.OCELOT).get(0);
			assertEquals("Alice's Cat", cat.getCustomName());
			assertFalse(cat.isAdult());
			// Moving twenty blocks along x and advancing 40 ticks gives the pet time to follow;
			// the check only needs it past x = 10.
			hub.run("move Alice 20 64 0", "tick 40");
			assertTrue(cat.getLocation().getX() > 10, cat.getLocation().toString());
			// A hit from its owner on the pet comes back cancelled.
			assertTrue(hit(hub, hub.server.getOnline("Alice"), cat));
			// back after leaving, she picks a pet again and it follows her
			hub.run("quit Alice", "tick 2", "join Alice op", "hold Alice 1", "use Alice");
			// After rejoining, slot 13 spawns a cow, which must follow her just as the first pet
			// did.
			assertTrue(hub.text("click Alice 13").contains("spawned COW"));
			hub.run("move Alice 20 64 0", "tick 40");
			assertTrue(entities(hub, EntityType.COW).get(0).getLocation().getX() > 10);
		}
	}

	@Test
	void onePetAPlayerTakenAwayOnRequest() throws Exception {
		try (Hub hub = Hub.start()) {
			// Picking slot 11 and then slot 19 leaves only the second pet: no sheep remains and
			// exactly one pig exists.
			hub.run("join Alice op", "join Bob", "hold Alice 1", "use Alice", "click Alice 11", "use Alice", "click Alice 19");
			assertTrue(entities(hub, EntityType.SHEEP).isEmpty());
			assertEquals(1, entities(hub, EntityType.PIG).size());
			hub.run("spawn SHEEP");
			// A sheep spawned from the console carries no owner's name, and Alice's hit on it is
			// not cancelled.
			assertFalse(hit(hub, hub.server.getOnline("Alice"), entities(hub, EntityType.SHEEP).get(0)), "an unnamed animal is no pet");
			hub.run("use Alice");
			// Slot 40 clears the pet. A second click with no pet left reports that there is none.
			assertTrue(hub.text("click Alice 40").contains("You have clear your pet !"));
			assertTrue(entities(hub, EntityType.PIG).isEmpty());
			assertTrue(hub.text("click Alice 40").contains("You don't have pet yet !"));
			// Bob lacks the permission for this pet, so his pick only sends the refusal and no pig
			// appears.
			String denied = hub.text("hold Bob 1", "use Bob", "click Bob 19");
			assertTrue(denied.contains("[Bob] chat: [RevHub] You don't have the permission to do that !"), denied);
			assertTrue(entities(hub, EntityType.PIG).isEmpty());
		}
	}

	@Test
	void gadgetGoesToIndexFourAndWaitsItsCooldown() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			StandInPlayer alice = hub.server.getOnline("Alice");
			// Slot 33 puts the Valentine Gun at index 4, while the jukebox keeps index 5.
			assertTrue(pick(hub, 33).contains("[Alice] holds: 4: RED_ROSE:4 \"Valentine Gun\""));
			assertEquals("JUKEBOX", alice.getInventory().getItem(5).getType().name(), "the Music item keeps its own slot");
			// One use throws five snowballs. An immediate second use falls within the cooldown, so
			// it shows the time left on the action bar and spawns nothing.
			assertEquals(5, count(hub.text("use Alice"), "spawned SNOWBALL"));
			String again = hub.text("use Alice");
			assertTrue(again.contains("[Alice] action bar: [Valentine Gun] : ") && again.contains("s left") && !again.contains("spawned"), again);
			// Within 40 ticks all five snowballs land and are removed, and the log shows heart
			// particles.
			String landed = hub.text("tick 40");
			assertTrue(landed.contains("particle: HEART x20") && count(landed, "removed SNOWBALL") == 5, landed);
			hub.run("hold Alice 3", "use Alice");
			// Clearing gadgets at slot 40 empties index 4.
			assertTrue(hub.text("click Alice 40").contains("You have clear your gadgets !"));
			assertNull(alice.getInventory().getItem(4));

			pick(hub, 25);
			// The slot 25 gadget has no cooldown, so two uses in a row throw two snowballs.
			assertEquals(2, count(hub.text("use Alice", "use Alice"), "spawned SNOWBALL"), "no cooldown: both throws go");
			Entity snowball = entities(hub, EntityType.SNOWBALL).get(0);
			// Its snowballs carry NO_DAMAGE metadata, and a hit from one on a sheep is cancelled.
			assertTrue(snowball.hasMetadata("NO_DAMAGE"));
			hub.run("spawn SHEEP");
			assertTrue(hit(hub, snowball, entities(hub, EntityType.SHEEP).get(0)));

			// Without the permission, Bob's click only sends the refusal and his index 4 stays
			// empty.
			String denied = hub.text("hold Bob 3", "use Bob", "click Bob 25");
			assertTrue(denied.contains("[Bob] chat: [RevHub] You don't have the permission to do that !"), denied);
			assertNull(hub.server.getOnline("Bob").getInventory().getItem(4));
		}
	}

	@Test
	void paintGunPaintsWhereThePearlLandsWithoutTeleport() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			// Slot 19 throws an ender pearl. Within 40 ticks nine block changes, one of them at
			// 0,63,14, are sent to Alice alone. Her location stays the same and the world block
			// there is still grass.
			pick(hub, 19);
			Location before = hub.server.getOnline("Alice").getLocation();
			String out = hub.text("use Alice", "tick 40");
			assertTrue(out.contains("spawned ENDER_PEARL") && count(out, "[Alice] block change: ") == 9, out);
			assertTrue(out.contains("[Alice] block change: 0,63,14: STAINED_CLAY:"), out);
			assertFalse(out.contains("teleported"), out);
			assertEquals(before, hub.server.getOnline("Alice").getLocation());
			assertEquals(Material.GRASS, hub.server.getWorld().getBlockAt(0, 63, 14).getType(), "only the screens change");
		}
	}

	@Test
	void trampolineBouncesWhoeverStandsOnIt() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			pick(hub, 29);
			// The trampoline is placed as world blocks, including a slime block at height 67 and a
			// fence at 2,64,2, and the user is teleported onto it at 0.5,68.0,0.5.
			String built = hub.text("use Alice");
			assertTrue(built.contains("[world] block 0,67,0: SLIME_BLOCK") && built.contains("[world] block 2,64,2: IRON_FENCE"), built);
			assertTrue(built.contains("[Alice] teleported: 0.5,68.0,0.5"), built);
			// A second use falls within the cooldown.
			assertTrue(hub.text("use Alice").contains("[Alice] action bar: [Trampoline] : "));
			StandInPlayer alice = hub.server.getOnline("Alice");
			// During the cooldown, a right-click on a block with the trampoline item in hand is
			// also cancelled.
			PlayerInteractEvent place = new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, alice.getInventory().getItemInMainHand(),
					hub.server.getWorld().getBlockAt(3, 63, 3), BlockFace.UP);
			hub.server.getPluginManager().callEvent(place);
			assertTrue(place.isCancelled(), "on cooldown the slime block is not placed either");
			// Standing at 1,68,1 on the trampoline gives another player an upward velocity of
			// 1.30, while standing at 5,64,5 gives none.
			assertTrue(hub.text("move Bob 1 68 1").contains("[Bob] velocity: 0.00,1.30,0.00"));
			assertFalse(hub.text("move Bob 5 64 5").contains("[Bob] velocity"));
			// After 400 ticks the slime block is air again, and the same spot no longer bounces.
			assertTrue(hub.text("tick 400").contains("[world] block 0,67,0: AIR"));
			assertFalse(hub.text("move Bob 1 68 1").contains("[Bob] velocity"));
		}
	}

	@Test
	void ridingAHorseOrAPlainPigIsNotSteered() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice", "join Bob", "spawn HORSE", "spawn PIG");
			// The players are mounted directly with setPassenger. Moving them must log no SEVERE
			// error, and the plain pig gets no velocity along z.
			entities(hub, EntityType.HORSE).get(0).setPassenger(hub.server.getOnline("Alice"));
			Entity pig = entities(hub, EntityType.PIG).get(0);
			pig.setPassenger(hub.server.getOnline("Bob"));
			String rode = hub.text("move Alice 1 64 0", "move Bob 0 64 1");
			assertFalse(rode.contains("SEVERE"), rode);
			assertEquals(0, pig.getVelocity().getZ());
		}
	}

	@Test
	void eachOtherGadgetDoesItsJob() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op");
			pick(hub, 11);
			// Slot 11 throws an egg. Within 40 ticks it bursts with a large explosion particle and
			// a chicken sound, but no chicken spawns.
			assertTrue(hub.text("use Alice").contains("spawned EGG"));
			String burst = hub.text("tick 40");
			assertTrue(burst.contains("particle: EXPLOSION_LARGE") && burst.contains("ENTITY_CHICKEN_AMBIENT") && !burst.contains("spawned CHICKEN"), burst);

			pick(hub, 13);
			// Slot 13 launches a firework shown with a large-ball shape.
			assertTrue(hub.text("use Alice").contains("[Alice] firework: [BALL_LARGE"));

			pick(hub, 15);
			String ghost = hub.text("use Alice");
			// Slot 15 gives 200 ticks of invisibility with a ghast scream. Moves during the effect
			// leave cloud particles, and after it ends they leave none.
			assertTrue(ghost.contains("[Alice] effect: INVISIBILITY for 200 ticks") && ghost.contains("ENTITY_GHAST_SCREAM"), ghost);
			assertTrue(hub.text("move Alice 1 64 0").contains("[Alice] particle: CLOUD"));
			assertTrue(hub.text("tick 200").contains("INVISIBILITY ended"));
			assertFalse(hub.text("move Alice 2 64 0").contains("CLOUD"));

			pick(hub, 21);
			String popper = hub.text("use Alice");
			// One use of slot 21 logs 30 item-crack particles and 3 egg sounds.
			assertTrue(count(popper, "particle: ITEM_CRACK") == 30 && count(popper, "ENTITY_CHICKEN_EGG") == 3, popper);

			pick(hub, 23);
			String quake = hub.text("use Alice");
			// Slot 23 shows firework sparks and a single-colour ball firework.
			assertTrue(quake.contains("particle: FIREWORKS_SPARK") && quake.contains("[Alice] firework: [BALL [#FF0000]]"), quake);
		}
	}
}
