/*
 * Handles a player leaving. It removes their entry from the plugin's scoreboard map and sets the
 * quit broadcast or sends an action bar, following the QuitMessage switches. All of this work runs
 * inside a loop over online players, so the removal and the message choice repeat once per online
 * player. In the action-bar branches, each online player po receives the bar text, with
 * placeholders resolved for the leaving player p. The four-way choice between the two switches
 * matches the one used on join.
 */
package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.VersionFinder;
import fr.zalnevio.revhub.interfaces.ActionBarI;
import fr.zalnevio.revhub.utils.PlaceHolderUtils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerQuit implements Listener {

	/**
	 * Plugin instance
	 */
	private final RevHubPlus pl = RevHubPlus.getPl();

	private ActionBarI actionbar;

	Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
	Team team = null;

	@EventHandler
	// TODO : Maybe make listener not spaghetti *ironic*
	public void onQuit(PlayerQuitEvent e) {
		final Player p = e.getPlayer();
		// Read here, not at construction: VersionFinder sets it only after the listeners are
		// registered.
		actionbar = VersionFinder.actionbar;

		// With three players online, the chat-only branch sets the same quit message three times;
		// every pass writes an identical string, so the last write changes nothing.
		for (Player po : Bukkit.getOnlinePlayers()) {

			if (pl.getConfig().getBoolean("Scoreboard.Enable"))
				pl.scoreboard.remove(p.getUniqueId());

			if (Bukkit.getOnlinePlayers().size() >= 1) {

				if (pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable")
						&& pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable") == false) {
					e.setQuitMessage(ChatColor.translateAlternateColorCodes('&',
							PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("QuitMessage.Message.Chat.Message"))));

				} else if (pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")
						&& pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable") == false) {
					e.setQuitMessage("");
					// Placeholders are filled in for the leaving player p, while the bar is sent
					// to the loop's current player po.
					actionbar.sendActionBar(po, ChatColor.translateAlternateColorCodes('&',
							PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("QuitMessage.Message.ActionBar.Message"))));

				} else if (pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable") == false
						&& pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable") == false) {
					e.setQuitMessage("");

				} else if (pl.getConfig().getBoolean("QuitMessage.Message.ActionBar.Enable")
						&& pl.getConfig().getBoolean("QuitMessage.Message.Chat.Enable")) {
					actionbar.sendActionBar(po, ChatColor.translateAlternateColorCodes('&',
							PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("QuitMessage.Message.ActionBar.Message"))));

					e.setQuitMessage(ChatColor.translateAlternateColorCodes('&',
							PlaceHolderUtils.replacePlaceHolders(p, pl.getConfig().getString("QuitMessage.Message.Chat.Message"))));
				}
			} else {
				e.setQuitMessage("");
			}
		}
	}
}
