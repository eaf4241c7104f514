/*
 * Rewrites the server-list entry when ServerListMessage.Enable is true. The two configured lines,
 * joined by a newline and colour-translated, become the MOTD, and MaxPlayer replaces the
 * advertised player cap.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPing implements Listener {

	private final RevHubPlus pl = RevHubPlus.getPl();

	@EventHandler
	public void onServerListPing(ServerListPingEvent e) {
		if (pl.getConfig().getBoolean("ServerListMessage.Enable")) {

			e.setMotd(ChatColor.translateAlternateColorCodes('&',
					pl.getConfig().getString("ServerListMessage.Message.line1") + "\n" + pl.getConfig().getString("ServerListMessage.Message.line2")));
			e.setMaxPlayers(pl.getConfig().getInt("ServerListMessage.MaxPlayer"));
		}
	}
}
