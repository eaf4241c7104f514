/*
 * Contract for sending an action-bar message string to one player.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.Player;

public interface ActionBarI {
	public void sendActionBar(Player p, String msg);
}
