/*
 * Expands placeholders in a string for one player: the online count, config values, the player's
 * rank colour, name and prefix from the SQL connection, and an @-mention highlight. Both methods
 * return the resulting string.
 */
package fr.zalnevio.revhub.utils;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.managers.ConfigManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceHolderUtils {

	/**
	 * Captured when the class loads, so RevHubPlus.getPl() must return the running plugin before
	 * either method is first used.
	 */
	private static RevHubPlus pl = RevHubPlus.getPl();

	/**
	 * Each placeholder is replaced as plain text, so a '$' or '\' in a value is kept as it is.
	 */
	public static String replacePlaceHolders(Player player, String string) {
		// Example: with 12 players online, "Online: %online%" becomes "Online: 12".
		string = string.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
		string = string.replace("%maxplayer%", (pl.getConfig().getString("ServerListMessage.MaxPlayer")));
		// Each replacement argument is evaluated even when the text has no matching placeholder,
		// so getRank runs twice per rank-based line on every call.
		string = string.replace("%rank%",
				pl.getSqlConnection().getRank(player).getColorTag() + pl.getSqlConnection().getRank(player).getName());
		string = string.replace("%prefix%",
				pl.getSqlConnection().getRank(player).getColorTag() + pl.getSqlConnection().getRank(player).getPrefix());
		string = string.replace("%player%",
				pl.getSqlConnection().getRank(player).getColorTag() + player.getName());
		string = string.replace("%serverip%",
				ConfigManager.getInstance().getSN().getString("SocialNetwork.Server_ip"));
		return string;
	}
	
	public static String mentionPlaceHolders(Player player, String string) {
		// The name is matched as a regular expression, so "hi @Steve" becomes "hi " followed by a
		// red "@Steve" and a colour reset.
		string = string.replaceAll("@" + player.getName(),
				ChatColor.RED + "@" + player.getName() + ChatColor.RESET);

		return string;
	}
}
