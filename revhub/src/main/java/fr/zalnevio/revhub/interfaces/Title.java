/*
 * Contract for sending a player a title and subtitle for a given duration, implemented per server
 * version.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.Player;

public interface Title {
	
	void sendTitle(Player player, String title, String subtitle, int duration);

}
