/*
 * Decides whether a logging-in player may enter, using ban data from the plugin's SQL connection
 * and a maintenance switch from the config. Both ban reasons are fetched before createAccount
 * runs. The checks then run in a fixed order: full-server bypass, permanent ban, temp ban,
 * maintenance. Each disallow replaces the previous result and message, so a later check wins; for
 * example, maintenance text replaces a ban message when both apply.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerLogin implements Listener {

	private final RevHubPlus pl = RevHubPlus.getPl();

	String prefix;
	String colortag;

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		final Player p = e.getPlayer();
		final String reason = pl.getSqlConnection().getBannedReason(e.getPlayer());
		final String tempreason = pl.getSqlConnection().getTempBannedReason(e.getPlayer());

		pl.getSqlConnection().createAccount(p);

		final Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		// If a main-scoreboard team is named after the player, the player is removed from it.
		final Team team = board.getTeam(p.getName());
		if (team != null) {
			team.removePlayer(p);
		}
		
		if ((e.getResult() == Result.KICK_FULL) && e.getPlayer().hasPermission("revhub.join.serverfull")) {
			e.allow();
		}

		if (pl.getSqlConnection().isBanned(e.getPlayer())) {
			if (reason != null) {
				e.disallow(Result.KICK_BANNED,
						"You have been banned for : " + reason + "\n" + "\n" + "We have make mistake ?" + "\n" + "Come discuss on the forum");
			} else {
				e.disallow(Result.KICK_BANNED, "You are banned from this server !" + "\n" + "\n" + "We have make mistake ?" + "\n"
						+ "Come discuss on the forum");
			}

		}

		if (pl.getSqlConnection().isTempBanned(e.getPlayer()) && (tempreason != null)) {
			final long current = System.currentTimeMillis();
			final long end = pl.getSqlConnection().getEnd(e.getPlayer());

			// The temp ban only blocks the login while the stored end time, in milliseconds, is
			// still ahead of now. Once the end time has passed, this check leaves the login alone.
			if (current < end) {
				e.disallow(Result.KICK_BANNED, "You are banned" + "\n" + "\n" + "Reason : " + tempreason + "\n" + "Temp : "
						+ pl.getSqlConnection().getRemainingTime(e.getPlayer()) + "\n" + "We have make mistake ?" + "\n"
						+ "Come discuss on the forum.");
			}
		}

		if (pl.getConfig().getBoolean("Maintenance.Enable") && !p.hasPermission("revhub.join.maintenance")) {
			e.disallow(Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Maintenance.Message")));
		}

	}
}
