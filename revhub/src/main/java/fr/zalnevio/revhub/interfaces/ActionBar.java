/*
 * Version-neutral contract for action bar text; RevHub picks the implementation per server
 * version.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.Player;

public interface ActionBar {
	
	void sendActionBar(Player player, String title);

}
