/*
 * Turns clicks with a gadget item into gadget uses. On each interaction it compares the held
 * item's display name, ignoring case, with every registered gadget's name from GadgetsManager. For
 * each match it checks a per-player, per-gadget cooldown, cancels the event and calls the gadget's
 * onInteract. While a cooldown is running it only shows the seconds left on the action bar.
 */
package fr.zalnevio.revhub.extra.gadgets;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.VersionFinder;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GadgetsListener implements Listener {

	/**
	 * Key is the player name, a space and the gadget name. The value is the time of the last use
	 * in milliseconds.
	 */
	private HashMap<String, Long> cooldowns = new HashMap<>();
	/**
	 * These static fields are overwritten on every interaction, so they only hold the latest
	 * player and remaining time.
	 */
	public static double secondleft;
	public static Player player;

	public GadgetsListener(RevHubPlus revhub) {
	}

	@EventHandler
	public void onClickInteract(PlayerInteractEvent event) {
		player = event.getPlayer();
		ItemStack it = event.getItem();
		if(it == null) {
			return;
		}
		GadgetsManager.getGadgets().stream().filter(g -> it.hasItemMeta() && it.getItemMeta().hasDisplayName() && it.getItemMeta().getDisplayName().equalsIgnoreCase(g.name())).forEach(g -> {
			final double cooldowntime = g.cooldown();

			if (cooldowns.containsKey(player.getName() + " " + g.name())) {
				// Whole seconds come from long division. If the last use was at 10,500 ms and the
				// cooldown is 1, then 10 + 1 − 10 (now 10,900 ms) = 1.0, so the use is blocked. At
				// a cooldown of 0 the result is 0 and the gadget fires.
				secondleft = ((cooldowns.get(player.getName() + " " + g.name()) / 1000) + cooldowntime) - (System.currentTimeMillis() / 1000);
				// While on cooldown the event is cancelled too, and the gadget does not fire.
				if (secondleft > 0) {
					event.setCancelled(true);
					VersionFinder.actionbar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', "&f[" + g.name() + "&f]" + " &7: " + secondleft + "s left"));
					return;
				}
			}
			// Cancelling stops the item's normal use, such as throwing or placing it, so only the
			// gadget effect happens.
			event.setCancelled(true);
			cooldowns.put(player.getName() + " " + g.name(), System.currentTimeMillis());
			g.onInteract(player);
		});
	}
}
