package fr.zalnevio.revhub.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class StringsUtils {

	/**
	 * Returns a new list with the '&' colour codes of each line translated.
	 */
	public static List<String> listToColor(List<String> list) {
		// The given list is left unchanged, and an empty list gives an empty list.
		List<String> colored = new ArrayList<String>();
		for(String line : list) {
			colored.add(ChatColor.translateAlternateColorCodes('&', line));
		}
		return colored;
	}
}
