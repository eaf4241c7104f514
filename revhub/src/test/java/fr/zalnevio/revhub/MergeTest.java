package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class MergeTest {

	/** Rewrites a line of config.yml, then reloads it through the staff menu as Alice (an op). */
	private static void setConfig(Hub hub, String line, String to) throws Exception {
		Path config = hub.data("config.yml").toPath();
		String text = new String(Files.readAllBytes(config));
		assertTrue(text.contains(line), line);
		Files.write(config, text.replace(line, to).getBytes());
		String reload = hub.text("cmd Alice rh open", "click Alice 32", "click Alice 22", "click Alice 24");
		assertTrue(reload.contains("RevHub config has been reloaded"), reload);
	}

	@Test
	void joinFireworksNeedTheFlagAndThePermission() throws Exception {
		try (Hub hub = Hub.start()) {
			assertFalse(hub.text("join Alice op").contains("FIREWORKS_SPARK"));
			setConfig(hub, "  Fireworks:\n    Enable: false", "  Fireworks:\n    Enable: true");
			assertTrue(hub.text("join Carol op").contains("[Carol] effect: FIREWORKS_SPARK"));
			assertFalse(hub.text("join Bob").contains("FIREWORKS_SPARK"));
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
	void itemDropFollowsTheDropToggle() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob", "hold Bob 0");
			assertTrue(hub.text("drop Bob").contains("[Bob] drop: COMPASS:0 \"Game Selector\" refused"));
			hub.run("cmd Alice rh settings", "click Alice 20", "click Alice 24");
			String dropped = hub.text("drop Bob");
			assertTrue(dropped.contains("spawned DROPPED_ITEM") && !dropped.contains("refused"), dropped);
			hub.run("click Alice 24", "hold Bob 8");
			assertTrue(hub.text("drop Bob").contains("[Bob] drop: SLIME_BALL:0 \"Hide players\" refused"));
		}
	}
}
