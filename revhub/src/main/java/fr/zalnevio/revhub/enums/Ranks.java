/*
 * Defines the six staff and player ranks, each with a power number, a display name, a chat prefix
 * and a colour code. The prefix and colour are read from the rank configuration through
 * ConfigManager when the enum class is first loaded, so that configuration must be loaded before
 * any code touches Ranks. Two static maps built once at class load let callers look a rank up by
 * power or by name.
 */
package fr.zalnevio.revhub.enums;

import fr.zalnevio.revhub.managers.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;

public enum Ranks {

	/**
	 * Each constant stores the configured prefix as written and the colour after '&' codes are
	 * turned into section-sign codes.
	 */
	ADMIN(1, "Administrator", ConfigManager.getInstance().getR().getString("Rank.Administrator.Prefix"), ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getR().getString("Rank.Administrator.Color"))),
	MODO(2, "Moderator", ConfigManager.getInstance().getR().getString("Rank.Moderator.Prefix"), ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getR().getString("Rank.Moderator.Color"))),
	STAFF(3, "Staff", ConfigManager.getInstance().getR().getString("Rank.Staff.Prefix"), ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getR().getString("Rank.Staff.Color"))),
	HELPER(4, "Helper", ConfigManager.getInstance().getR().getString("Rank.Helper.Prefix"), ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getR().getString("Rank.Helper.Color"))),
	VIP(5, "Vip", ConfigManager.getInstance().getR().getString("Rank.Vip.Prefix"), ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getR().getString("Rank.Vip.Color"))),
	PLAYER(6, "Player", ConfigManager.getInstance().getR().getString("Rank.Player.Prefix"), ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getR().getString("Rank.Player.Color")));

	private String name;
	private String prefix;
	private String color;
	private int power;

	/**
	 * Keyed by power, from 1 for ADMIN to 6 for PLAYER, so a lower number means a higher rank.
	 */
	public static Map<Integer, Ranks> grade = new HashMap<Integer, Ranks>();
	private static Map<String, Ranks> fromName = new HashMap<String, Ranks>();

	static {
		// Static fields are initialised after the enum constants, so values() is complete here and
		// both maps get all six ranks.
		for (Ranks rank : values()) {
			grade.put(rank.power, rank);
			fromName.put(rank.name, rank);
		}
	}

	private Ranks(int power, String name, String prefix, String color) {
		this.power = power;
		this.name = name;
		this.prefix = prefix;
		this.color = color;
	}

	public int getPower() {
		return power;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getColorTag() {
		return color;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null for any power outside 1 to 6, so callers must handle a missing rank.
	 */
	public static Ranks getFromPower(int power) {
		return Ranks.grade.get(power);
	}

	/**
	 * Matches ignoring case, so "vip" and "VIP" both return VIP. It scans every key and returns
	 * null when nothing matches. A null name throws a NullPointerException, because the map is
	 * never empty.
	 */
	public static Ranks getFromName(String name) {
		for (String names : fromName.keySet()) {
			if (name.equalsIgnoreCase(names)) {
				return fromName.get(names);
			}
		}
		return null;
	}
}
