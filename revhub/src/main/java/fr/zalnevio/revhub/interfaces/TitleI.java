/*
 * Contract to send a title, subtitle and int time to a player.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.Player;

public interface TitleI {
	public void sendTitle(Player p, String title, String subtitle, int time);
}
