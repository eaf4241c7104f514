/*
 * Tests plug-in start-up and shutdown. The first test runs once per supported server version and
 * checks the load message, the default files written to the data folder, the database tables and
 * the day cycle applied to the first world. Another test checks that an unsupported version leaves
 * the plug-in disabled. The last one spawns pets, lets one owner quit, and then checks that
 * stopping the server removes the remaining pets without errors.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StartTest {

	@ParameterizedTest
	@ValueSource(strings = { "v1_10_R1", "v1_11_R1", "v1_12_R1" })
	void startsOnEachSupportedVersion(String version) throws Exception {
		try (Hub hub = Hub.start(version)) {
			String start = String.join("\n", hub.server.getLog());
			// The version string passed in must appear in the load message.
			assertTrue(start.contains("Module succesfully loaded for " + version + "!"), start);
			for (String file : new String[] { "config.yml", "database.yml", "gameselector.yml", "hubselector.yml", "damages.yml",
					"itemsonjoin.yml", "socialnetwork.yml", "ranks.yml", "warps.yml", "songs/LetItGo.nbs" }) {
				// Each of these files must exist in the plug-in's data folder after start-up,
				// including one song.
				assertTrue(hub.data(file).isFile(), file);
			}
			try (Connection c = Hub.db(); ResultSet tables = c.getMetaData().getTables(Hub.DB, null, "%", null)) {
				// At least one table must exist in the Hub.DB catalog.
				assertTrue(tables.next(), "the plug-in's tables exist");
			}
			// the day cycle of config.yml (eternal day, sun visible) is applied to the first world
			assertTrue(hub.server.getWorld().getTime() == 5000 && "false".equals(hub.server.getWorld().getGameRuleValue("doDaylightCycle")));
		}
	}

	@Test
	void disablesItselfOnAnotherVersion() throws Exception {
		try (Hub hub = Hub.start("v1_9_R2")) {
			String start = String.join("\n", hub.server.getLog());
			// The plug-in logs the incompatibility and does not stay enabled.
			assertTrue(start.contains("Your server version is not compatible with this plugin!"), start);
			assertFalse(hub.server.getPluginManager().isPluginEnabled("RevHub"));
		}
	}

	@Test
	void stopRemovesEveryPetEvenOneWhoseOwnerLeft() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob op", "join Carol op");
			String picked = hub.text("hold Alice 1", "use Alice", "click Alice 11", "hold Bob 1", "use Bob", "click Bob 13",
					"hold Carol 1", "use Carol", "click Carol 19", "quit Carol", "tick 2");
			// Carol's pig is removed when she quits, before the stop.
			assertTrue(picked.contains("spawned SHEEP") && picked.contains("spawned COW") && picked.contains("removed PIG"), picked);
			hub.server.stop();
			String stop = hub.text();
			assertTrue(stop.contains("removed SHEEP") && stop.contains("removed COW"), stop);
			// Stopping must remove the pets still owned by online players, log no error or
			// warning, and leave no entity in the world.
			assertFalse(stop.contains("SEVERE") || stop.contains("WARNING"), stop);
			assertTrue(hub.server.getWorld().getEntities().isEmpty(), hub.server.getWorld().getEntities().toString());
		}
	}
}
