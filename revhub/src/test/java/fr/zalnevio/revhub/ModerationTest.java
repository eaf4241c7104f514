/*
 * Tests the moderation features end to end. Each test starts a Hub and drives it with scripted
 * lines such as joins, commands, clicks and chat. It then checks the printed text together with
 * the rows stored in the accounts and reports tables. The database is emptied before every test.
 * The sql and value helpers open their own connections through Hub.db(), so a test can read what a
 * command stored and can also change rows while the hub runs, to check that edits made outside it
 * are honoured.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModerationTest {

	/**
	 * Text printed whenever a command names a player who is neither online nor known; the tests
	 * use the name Zed to trigger it.
	 */
	private static final String UNKNOWN = "Please specify an existing or connected player !";

	/**
	 * Runs before each test so that accounts and reports left by one test cannot change another;
	 * firstLoginMakesAnAccount relies on this when it expects no Bob row before the join.
	 */
	@BeforeEach
	void emptyDatabase() {
		Hub.clearDatabase();
	}

	/** Runs one UPDATE or DELETE on the test database, as another server of the network sharing it would. */
	private static void sql(String query, Object... values) throws SQLException {
		try (Connection c = Hub.db(); PreparedStatement sts = c.prepareStatement(query)) {
			for (int i = 0; i < values.length; i++) {
				sts.setObject(i + 1, values[i]);
			}
			sts.executeUpdate();
		}
	}

	/** The first value of a one-row query, or null when there is no row. */
	private static String value(String query, String name) throws SQLException {
		try (Connection c = Hub.db(); PreparedStatement sts = c.prepareStatement(query)) {
			sts.setString(1, name);
			ResultSet rs = sts.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	void firstLoginMakesAnAccount() throws Exception {
		try (Hub hub = Hub.start()) {
			assertNull(value("SELECT rank_power FROM accounts WHERE name = ?", "Bob"));
			hub.run("join Bob");
			// A first join creates the account with rank power 6, which
			// infoShowsAccountBanStateAndActions displays as [Player].
			assertEquals("6", value("SELECT rank_power FROM accounts WHERE name = ?", "Bob"));
			assertEquals(hub.server.getOnline("Bob").getUniqueId().toString(), value("SELECT uuid FROM accounts WHERE name = ?", "Bob"));
		}
	}

	@Test
	void maintenanceAndFullServerLetInOnlyHolders() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "cmd Alice rh open", "click Alice 24", "click Alice 23");
			// Bob, who is not op, is kicked with the maintenance message, while the op Carol gets
			// in.
			String out = hub.text("join Bob", "join Carol op");
			assertTrue(out.contains("[Bob] kicked: The server is in maintenance, come back later!"), out);
			assertNull(hub.server.getOnline("Bob"));
			assertNotNull(hub.server.getOnline("Carol"));

			hub.run("click Alice 23");
			// With Alice and Carol online a limit of 2 makes the server full, so Bob is refused
			// while the op Dave still joins.
			hub.server.setMaxPlayers(2);
			out = hub.text("join Bob", "join Dave op");
			assertTrue(out.contains("[Bob] kicked: The server is full!"), out);
			assertNull(hub.server.getOnline("Bob"));
			assertNotNull(hub.server.getOnline("Dave"));
		}
	}

	@Test
	void banKicksStoresAndRefusesLoginUntilUnban() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			// Covers the three refusals in order: ban with no arguments, ban of an unknown name,
			// and unban with no name.
			String out = hub.text("cmd Alice rh ban", "cmd Alice rh ban Zed cheat", "cmd Alice rh unban");
			assertTrue(out.contains("Please use /revhub ban <player> <reason>"), out);
			assertTrue(out.contains(UNKNOWN), out);
			assertTrue(out.contains("Please use /revhub unban <player>"), out);

			// Every word after the player name forms the reason, so "cheating hard" arrives as one
			// reason.
			out = hub.text("cmd Alice rh ban Bob cheating hard");
			assertTrue(out.contains("[Bob] kicked: You have been banned for : cheating hard"), out);
			assertTrue(out.contains("[RevHub] Bob has been banned by Alice for cheating hard"), out);
			assertEquals("1", value("SELECT banned FROM accounts WHERE name = ?", "Bob"));

			// The ban is read back from the account at login, so rejoining is refused with the
			// same reason.
			out = hub.text("join Bob");
			assertTrue(out.contains("[Bob] kicked: You have been banned for : cheating hard"), out);
			assertNull(hub.server.getOnline("Bob"));

			out = hub.text("cmd Alice rh unban Bob", "join Bob");
			assertTrue(out.contains("Bob has been unbanned by Alice"), out);
			assertNotNull(hub.server.getOnline("Bob"), out);
		}
	}

	@Test
	void tempBanRefusesLoginWithTimeLeftUntilItEnds() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			// Each of the four commands is refused for a different reason: missing reason, unknown
			// player, a value of 500 (so 500 itself is over the limit), and an unknown unit. Bob
			// therefore stays online.
			String out = hub.text("cmd Alice rh tempban Bob 2 day", "cmd Alice rh tempban Zed 2 day spam", "cmd Alice rh tempban Bob 500 day spam",
					"cmd Alice rh tempban Bob 2 fortnight spam");
			assertTrue(out.contains("Please use /revhub tempban <player> <time> <unit> <reason>"), out);
			assertTrue(out.contains(UNKNOWN), out);
			assertTrue(out.contains("Time value can't exceed 500."), out);
			assertTrue(out.contains("Please use correct unit format"), out);
			assertNotNull(hub.server.getOnline("Bob"));

			// The unit "Day" is capitalised and still accepted. The kick text shows the reason
			// followed by a space, then the full duration, 2 days and no hours.
			out = hub.text("cmd Alice rh tempban Bob 2 Day spam links");
			assertTrue(out.contains("[Bob] kicked: You have been banned !\nReason : spam links \nTemp : 2 day(s) 0 hour(s) 0 minute(s) 0 second(s)"), out);
			assertTrue(out.contains("Bob has been banned by Alice for spam links"), out);

			out = hub.text("join Bob");
			assertTrue(out.contains("Reason : spam links"), out);
			// Either form passes, because a rejoin a moment later may already show 1 day 23 hours
			// left instead of 2 days 0 hours.
			assertTrue(out.matches("(?s).*Temp : (2 day\\(s\\) 0|1 day\\(s\\) 23) hour.*"), out);
			assertNull(hub.server.getOnline("Bob"));

			// Moves the end one second into the past while leaving the tempbanned flag as it is,
			// so the login check must compare the end time with the clock.
			sql("UPDATE accounts SET tempbanned_end = ? WHERE name = 'Bob'", System.currentTimeMillis() - 1000);
			hub.run("join Bob");
			assertNotNull(hub.server.getOnline("Bob"), "an ended temp ban lets the player in");
		}
	}

	@Test
	void muteBlocksChatWithTheReasonUntilUnmute() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			String out = hub.text("cmd Alice rh mute Bob", "cmd Alice rh mute Zed flood", "cmd Alice rh unmute", "cmd Alice rh unmute Zed");
			assertTrue(out.contains("Please use /revhub mute <player> <reason>"), out);
			assertTrue(out.contains("Please use /revhub unmute <player>"), out);
			// split with limit -1 keeps trailing empty parts, so the number of pieces minus one
			// counts the occurrences; both Zed commands must print the message, giving 2.
			assertEquals(2, out.split(UNKNOWN, -1).length - 1, out);

			out = hub.text("cmd Alice rh mute Bob flood", "chat Bob hello");
			assertTrue(out.contains("Bob has been muted by Alice for flood"), out);
			// The muted player sees the stored reason, and the line is not passed on to other
			// players.
			assertTrue(out.contains("[Bob] chat: [RevHub] You are muted for : flood"), out);
			assertFalse(out.contains("Bob >> hello"), out);

			out = hub.text("cmd Alice rh unmute Bob", "chat Bob hello again");
			assertTrue(out.contains("Bob has been unmuted by Alice"), out);
			// After unmute, chat reaches the other players prefixed with the sender's rank.
			assertTrue(out.contains("[Alice] chat: [Player] Bob >> hello again"), out);
		}
	}

	@Test
	void kickRemovesThePlayerWithTheReason() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			// Kick without a reason and kick of an unknown name are both refused, and Bob remains
			// online.
			String out = hub.text("cmd Alice rh kick Bob", "cmd Alice rh kick Zed afk");
			assertTrue(out.contains("Please use /revhub kick <player> <reason>"), out);
			assertTrue(out.contains(UNKNOWN), out);
			assertNotNull(hub.server.getOnline("Bob"));

			out = hub.text("cmd Alice rh kick Bob afk now");
			assertTrue(out.contains("[Bob] kicked: You have been kick for : afk now"), out);
			assertTrue(out.contains("Bob has been kicked by Alice for afk now"), out);
			assertNull(hub.server.getOnline("Bob"));
		}
	}

	@Test
	void consoleLooksUpKicksAndBans() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Bob", "join Carol");
			// Issued from the console with no player behind them; none of the three may end in an
			// internal error.
			String out = hub.text("revhub info Bob", "revhub kick Carol afk", "revhub ban Bob spam");
			assertFalse(out.contains("internal error"), out);
			assertTrue(out.contains("Name : Bob"), out);
			assertTrue(out.contains("[Carol] kicked: You have been kick for : afk"), out);
			assertTrue(out.contains("[Bob] kicked: You have been banned for : spam"), out);
		}
	}

	@Test
	void reportIsStoredWithItsDateAndAlertsOps() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob", "join Carol");
			// Covers a report with no reason and a report of an unknown name.
			String out = hub.text("cmd Bob rh report Alice", "cmd Bob rh report Zed rude");
			assertTrue(out.contains("Please use /revhub report <player> <reason>"), out);
			assertTrue(out.contains(UNKNOWN), out);

			out = hub.text("cmd Bob rh report Alice insults me");
			assertTrue(out.contains("[Bob] chat: Report >> Your report has been send to staff"), out);
			assertTrue(out.contains("[Alice] chat: ================[ NEW REPORT ]"), out);
			assertTrue(out.contains("[Alice] chat: - Reported by : Bob"), out);
			// Only the op Alice receives the staff alert; Carol, who is not op, gets nothing.
			assertFalse(out.contains("[Carol] chat: ================[ NEW REPORT ]"), out);
			// The stored reason ends with a space after the joined words, so the query matches
			// 'insults me ' exactly.
			String date = value("SELECT report_date FROM reports WHERE name = ? AND reason = 'insults me '", "Alice");
			assertTrue(date != null && date.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"), date);
			// The date shown to staff must be the same text as the one stored, in the form
			// dd-mm-yyyy hh:mm:ss checked above.
			assertTrue(out.contains("- Date : " + date), out);
		}
	}

	@Test
	void infoShowsAccountBanStateAndActions() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob", "join Carol");
			String out = hub.text("cmd Alice rh info", "cmd Alice rh info Zed");
			assertTrue(out.contains("Please use /revhub info <player>"), out);
			assertTrue(out.contains(UNKNOWN), out);

			out = hub.text("cmd Alice rh info Bob");
			assertTrue(out.contains("[Alice] chat: Name : Bob"), out);
			assertTrue(out.contains("[Alice] chat: Uiid : " + hub.server.getOnline("Bob").getUniqueId()), out);
			assertTrue(out.contains("[Alice] chat: Rank : [Player]"), out);
			// The cross mark means not banned; the lines after it are clickable components that
			// suggest staff commands for the player.
			assertTrue(out.contains("[Alice] chat: Banned : \u2716"), out);
			assertTrue(out.contains("{[Ban]: SUGGEST_COMMAND /rh ban Bob <reason>"), out);
			assertTrue(out.contains("{[Tp here]: SUGGEST_COMMAND /tp Bob Alice"), out);

			// Bans set by another server of the network while the players are still here.
			sql("UPDATE accounts SET banned = 1, banned_reason = 'cheat ' WHERE name = 'Bob'");
			// The end is set 5 hours and 30 seconds ahead. The extra 30 seconds soak up the time
			// the test itself takes, so the remaining time still reads 0 days 5 hours 0 minutes;
			// seconds are not checked.
			sql("UPDATE accounts SET tempbanned = 1, tempbanned_reason = 'spam ', tempbanned_end = ? WHERE name = 'Carol'",
					System.currentTimeMillis() + 5 * 3600 * 1000L + 30000);
			out = hub.text("cmd Alice rh info Bob");
			assertTrue(out.contains("Banned : \u2714") && out.contains("Reason : cheat"), out);
			out = hub.text("cmd Alice rh info Carol");
			assertTrue(out.contains("Reason : spam"), out);
			assertTrue(out.contains("Remaining time : 0 day(s) 5 hour(s) 0 minute(s) "), out);

			// With the row gone while Carol is still online, info reports her as not registered
			// rather than using her online state.
			sql("DELETE FROM accounts WHERE name = 'Carol'");
			out = hub.text("cmd Alice rh info Carol");
			assertTrue(out.contains("Player Carol is not yet registered !"), out);
		}
	}

	@Test
	void rankIsStoredAndFollowedByChatTeamAndSidebar() throws Exception {
		try (Hub hub = Hub.start()) {
			hub.run("join Alice op", "join Bob");
			// Covers three refusals: no rank given, unknown player, and unknown rank. The unknown
			// rank also lists the existing ranks, and Bob's stored power stays 6.
			String out = hub.text("cmd Alice rh rank Bob", "cmd Alice rh rank Zed Vip", "cmd Alice rh rank Bob King");
			assertTrue(out.contains("Please use /revhub rank <player> <rank>"), out);
			assertTrue(out.contains(UNKNOWN), out);
			assertTrue(out.contains("This rank does not exist !"), out);
			assertTrue(out.contains("- Administrator") && out.contains("- Player"), out);
			assertEquals("6", value("SELECT rank_power FROM accounts WHERE name = ?", "Bob"));

			// The lowercase "vip" is accepted and shown as Vip, stored as power 5, and followed in
			// the chat prefix, Bob's sidebar and his team on Alice's scoreboard, which is named
			// after the power.
			out = hub.text("cmd Alice rh rank Bob vip", "chat Bob hi");
			assertTrue(out.contains("Bob is now Vip"), out);
			assertEquals("5", value("SELECT rank_power FROM accounts WHERE name = ?", "Bob"));
			assertTrue(out.contains("[Alice] chat: [VIP] Bob >> hi"), out);
			assertTrue(out.contains("[Bob] sidebar: RevHub |   5 | Rank: Vip"), out);
			assertEquals("5", hub.server.getOnline("Alice").getScoreboard().getEntryTeam("Bob").getName());

			// The same rank is refused again even though it is typed with a different case.
			out = hub.text("cmd Alice rh rank Bob Vip");
			assertTrue(out.contains("This player already have this rank !"), out);
		}
	}
}
