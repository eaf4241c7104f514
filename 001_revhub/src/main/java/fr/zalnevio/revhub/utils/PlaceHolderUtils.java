package fr.zalnevio.revhub.utils;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.managers.ConfigManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceHolderUtils {

	private static RevHubPlus pl = RevHubPlus.getPl();

	/**
	 * replaceAll treats the replacement as a regex replacement string, so a '$' or '\' in a value
	 * can throw or be altered.
	 */
	public static String replacePlaceHodlers(Player player, String string) {
		string = string.replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
		string = string.replaceAll("%maxplayer%", (pl.getConfig().getString("ServerListMessage.MaxPlayer")));
		// Rank is fetched twice per placeholder through the SQL connection.
		string = string.replaceAll("%rank%",
				pl.getSqlConnection().getRank(player).getColorTag() + pl.getSqlConnection().getRank(player).getName());
		string = string.replaceAll("%prefix%",
				pl.getSqlConnection().getRank(player).getColorTag() + pl.getSqlConnection().getRank(player).getPrefix());
		string = string.replaceAll("%player%",
				pl.getSqlConnection().getRank(player).getColorTag() + player.getName());
		string = string.replaceAll("%serverip%",
				ConfigManager.getInstance().getSN().getString("SocialNetwork.Server_ip"));
		return string;
	}
	
	public static String mentionPlaceHodlers(Player player, String string) {
		// The name is used as a regex pattern, and the match is case-sensitive.
		string = string.replaceAll("@" + player.getName(),
				ChatColor.RED + "@" + player.getName() + ChatColor.RESET);

		return string;
	}
}
