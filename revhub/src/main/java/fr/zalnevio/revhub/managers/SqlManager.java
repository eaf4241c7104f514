package fr.zalnevio.revhub.managers;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Ranks;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Accounts (rank, ban, temp ban, mute) keyed by player UUID, and reports, in the MySQL database.
 */
public class SqlManager {

	/**
	 * Replaced by the plugin passed to the full constructor.
	 */
	private RevHubPlus pl = RevHubPlus.getPl();

	/**
	 * Static so that every instance, including a fresh new SqlManager(), uses the connection
	 * opened by connection().
	 */
	private static Connection connection;

	/**
	 * Set only by the full constructor; an instance made with the empty constructor uses the
	 * shared connection and does not open one.
	 */
	private String urlbase, host, database, username, password;

	public SqlManager() {
	}

	public SqlManager(RevHubPlus plugin, String urlbase, String host, String database, String username, String password) {
		this.pl = plugin;
		this.urlbase = urlbase;
		this.host = host;
		this.database = database;
		this.username = username;
		this.password = password;
	}

	public void connection() {
		try {
			connection = DriverManager.getConnection(urlbase + host + "/" + database, username, password);
			pl.getConsoleSender().sendMessage(ChatColor.GREEN + "Database succesfully connected !");
		} catch (SQLException e) {
			// Null marks no connection, which createTables checks.
			connection = null;
			pl.getConsoleSender().sendMessage(ChatColor.RED + "Database connection failed : " + e.getMessage());
		}
	}

	public void createTables() {
		// Without a connection there is nothing to create; the failure was already printed.
		if (connection == null) {
			return;
		}
		try {
			// IF NOT EXISTS lets this run at every start without touching existing tables or rows.
			// A UUID string is 36 characters and player names are at most 16.
			PreparedStatement sts = connection.prepareStatement("CREATE TABLE IF NOT EXISTS accounts ("
					+ "uuid VARCHAR(36) NOT NULL PRIMARY KEY, name VARCHAR(16) NOT NULL, rank_power INT NOT NULL, "
					+ "banned BOOLEAN NOT NULL DEFAULT 0, banned_reason TEXT, "
					+ "tempbanned BOOLEAN NOT NULL DEFAULT 0, tempbanned_reason TEXT, tempbanned_end BIGINT NOT NULL DEFAULT 0, "
					+ "muted BOOLEAN NOT NULL DEFAULT 0, muted_reason TEXT)");
			sts.executeUpdate();
			sts.close();
			// The report date is stored as the text the caller passes, up to 19 characters.
			sts = connection.prepareStatement("CREATE TABLE IF NOT EXISTS reports ("
					+ "id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(36) NOT NULL, name VARCHAR(16) NOT NULL, "
					+ "reason TEXT, report_date VARCHAR(19) NOT NULL)");
			sts.executeUpdate();
			sts.close();
			pl.getConsoleSender().sendMessage(ChatColor.GREEN + "Database tables succesfully loaded !");
		} catch (SQLException e) {
			pl.getConsoleSender().sendMessage(ChatColor.RED + "Database tables could not be created : " + e.getMessage());
		}
	}

	public void createAccount(Player player) {
		// Check and insert are two queries; if two calls overlap, the primary key on uuid rejects
		// the second insert and update prints the error.
		if (!hasAccount(player)) {
			// New accounts start at the PLAYER rank; the ban, temp ban and mute flags default to
			// 0.
			update("INSERT INTO accounts (uuid, name, rank_power) VALUES (?, ?, ?)",
					player.getUniqueId().toString(), player.getName(), Ranks.PLAYER.getPower());
		}
	}

	public boolean hasAccount(Player player) {
		// uuid is NOT NULL, so any row yields a non-null value; a failed query also reads as no
		// account.
		return read(player, "uuid") != null;
	}

	/**
	 * A player without an account is a plain player.
	 */
	public Ranks getRank(Player player) {
		Object power = read(player, "rank_power");
		// Number covers the driver returning the INT as either Integer or Long.
		return power == null ? Ranks.PLAYER : Ranks.getFromPower(((Number) power).intValue());
	}

	public void setRank(Player player, Ranks rank) {
		update("UPDATE accounts SET rank_power = ? WHERE uuid = ?", rank.getPower(), player.getUniqueId().toString());
	}

	public void setBanned(Player player, String reason) {
		update("UPDATE accounts SET banned = 1, banned_reason = ? WHERE uuid = ?", reason, player.getUniqueId().toString());
	}

	public boolean isBanned(Player player) {
		return getBoolean(player, "banned");
	}

	public String getBannedReason(Player player) {
		return getString(player, "banned_reason");
	}

	public void setUnBanned(OfflinePlayer player) {
		update("UPDATE accounts SET banned = 0, banned_reason = NULL WHERE uuid = ?", player.getUniqueId().toString());
	}

	/**
	 * The ban ends the given number of seconds from now.
	 */
	public void setTempBanned(Player player, String reason, long seconds) {
		// 3600 seconds sets the end to now plus 3,600,000 ms.
		update("UPDATE accounts SET tempbanned = 1, tempbanned_reason = ?, tempbanned_end = ? WHERE uuid = ?",
				reason, System.currentTimeMillis() + seconds * 1000, player.getUniqueId().toString());
	}

	/**
	 * True only while the end is still to come, so an ended temp ban no longer counts.
	 */
	public boolean isTempBanned(Player player) {
		// The flag stays 1 after the end passes; only setUnTempBanned clears it.
		return getBoolean(player, "tempbanned") && getEnd(player) > System.currentTimeMillis();
	}

	public String getTempBannedReason(Player player) {
		return getString(player, "tempbanned_reason");
	}

	/**
	 * The end of the temp ban in milliseconds, 0 when there is none.
	 */
	public long getEnd(Player player) {
		Object end = read(player, "tempbanned_end");
		return end == null ? 0 : ((Number) end).longValue();
	}

	/**
	 * The time left, for example "2 day(s) 3 hour(s) 4 minute(s) 5 second(s)"; a started second
	 * counts whole, so a ban read back just after it is set shows its full length.
	 */
	public String getRemainingTime(Player player) {
		// 93,784,001 ms left rounds up to 93,785 s, which gives "1 day(s) 2 hour(s) 3 minute(s) 5
		// second(s)"; an end already past gives all zeros.
		long remaining = Math.max(0, (getEnd(player) - System.currentTimeMillis() + 999) / 1000);
		long days = remaining / 86400;
		long hours = remaining % 86400 / 3600;
		long minutes = remaining % 3600 / 60;
		long seconds = remaining % 60;
		return days + " day(s) " + hours + " hour(s) " + minutes + " minute(s) " + seconds + " second(s)";
	}

	public void setUnTempBanned(OfflinePlayer player) {
		update("UPDATE accounts SET tempbanned = 0, tempbanned_reason = NULL, tempbanned_end = 0 WHERE uuid = ?",
				player.getUniqueId().toString());
	}

	public void setMute(Player player, String reason) {
		update("UPDATE accounts SET muted = 1, muted_reason = ? WHERE uuid = ?", reason, player.getUniqueId().toString());
	}

	public boolean isMute(Player player) {
		return getBoolean(player, "muted");
	}

	public String getMuteReason(Player player) {
		return getString(player, "muted_reason");
	}

	public void setUnMute(Player player) {
		update("UPDATE accounts SET muted = 0, muted_reason = NULL WHERE uuid = ?", player.getUniqueId().toString());
	}

	public void addReport(Player player, String reason, String date) {
		update("INSERT INTO reports (uuid, name, reason, report_date) VALUES (?, ?, ?, ?)",
				player.getUniqueId().toString(), player.getName(), reason, date);
	}

	/**
	 * Runs an INSERT or UPDATE with the values bound in order.
	 */
	private void update(String query, Object... values) {
		try {
			PreparedStatement sts = connection.prepareStatement(query);
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters are numbered from 1. For a player without an account, an UPDATE
				// matches no row and changes nothing.
				sts.setObject(i + 1, values[i]);
			}
			sts.executeUpdate();
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * False when the player has no account.
	 */
	private boolean getBoolean(Player player, String column) {
		// Only a Boolean true counts; null or a value of another type reads as false.
		return Boolean.TRUE.equals(read(player, column));
	}

	/**
	 * Null when the player has no account or the value is not set.
	 */
	private String getString(Player player, String column) {
		return (String) read(player, column);
	}

	/**
	 * The column's value in the player's account row; null when there is no row, the value is not
	 * set or the query fails. The column name comes from this class only.
	 */
	private Object read(Player player, String column) {
		try {
			// Column names cannot be bound as parameters, so the name is joined into the query
			// text.
			PreparedStatement sts = connection.prepareStatement("SELECT " + column + " FROM accounts WHERE uuid = ?");
			sts.setString(1, player.getUniqueId().toString());
			ResultSet rs = sts.executeQuery();
			// uuid is the primary key, so there is at most one row.
			Object value = rs.next() ? rs.getObject(column) : null;
			// Closing the statement also closes its result set.
			sts.close();
			return value;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
