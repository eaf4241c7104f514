package fr.zalnevio.revhub.listeners;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.utils.PlaceHolderUtils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

	private static RevHubPlus pl = RevHubPlus.getPl();

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		final String message = event.getMessage(); // Get Message
		Player player = event.getPlayer(); // Get Player object
		// Bukkit fills %1$s with the display name and %2$s with the message. The prefix and colour
		// tag come from the sender's rank.
		event.setFormat(ChatColor.translateAlternateColorCodes('&',
				pl.getSqlConnection().getRank(player).getPrefix() + pl.getSqlConnection().getRank(player).getColorTag()
						+ " " + "%1$s &7>>&f %2$s"));
		// The chat toggle sets cancellation first. The staff-chat and mute steps below can only
		// cancel further, never undo it.
		if (pl.getConfig().getBoolean("Hub.Chat") == true) {
			event.setCancelled(false);
		} else {
			event.setCancelled(true);
		}

		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			if (message.contains("@" + p.getName())) {
				p.playSound(p.getEyeLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				// The mention is highlighted in the message; each online player mentioned is.
				event.setMessage(PlaceHolderUtils.mentionPlaceHolders(p, event.getMessage()));
			}
		}

		// Staff copies are sent directly to each holder, so they arrive even though the public
		// message is cancelled, whether or not a holder is online. The symbol is stripped from the text.
		if (message.startsWith(pl.getConfig().getString("StaffChat.Symbol"))) {
			event.setCancelled(true);
			for (Player op : Bukkit.getServer().getOnlinePlayers()) {
				if (op.hasPermission("revhub.staffchat.*")) {
					op.sendMessage(ChatColor.translateAlternateColorCodes('&', PlaceHolderUtils.replacePlaceHolders(player,
							pl.getConfig().getString("StaffChat.Format"))).replace("%message%", event.getMessage())
							.replace(pl.getConfig().getString("StaffChat.Symbol"), ""));
				}
			}
		}

		if (pl.getSqlConnection().isMute(event.getPlayer())) {
			
			String reason = pl.getSqlConnection().getMuteReason(event.getPlayer());
			// A mute with a null reason does not block the message.
			if (reason != null) {
				event.setCancelled(true);
				event.getPlayer().sendMessage(Variables.PLUGIN.getVariables() + ChatColor.RED + "You are muted for : " + reason);
			}
		}

	}
}
