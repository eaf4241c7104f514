/*
 * Contract to send a tab-list header and footer to one player.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.Player;

public interface TabListI {
	public void sendTabList(Player p, String header, String footer);
}
