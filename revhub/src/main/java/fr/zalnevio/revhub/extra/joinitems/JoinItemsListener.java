/*
 * Runs the action of a registered join item when a player clicks while holding it. The held item's
 * display name is compared, ignoring case, with each item's colour-translated name. The match is
 * skipped while that player's cooldown for the item is still active. Last-use times are kept in a
 * map owned by this listener instance.
 */
package fr.zalnevio.revhub.extra.joinitems;

import fr.zalnevio.revhub.RevHubPlus;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class JoinItemsListener implements Listener {

	/**
	 * The key is the player name, a space and the item name; the value is the last use in
	 * milliseconds.
	 */
	private HashMap<String, Long> cooldowns = new HashMap<>();

	public JoinItemsListener(RevHubPlus revhub){
	}


	@EventHandler
	public void onClickInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		ItemStack it = e.getItem();

		if (it == null)
			return;

		JoinItemsManager.getJoinItems().stream().filter(joinitems -> it.hasItemMeta() &&
				it.getItemMeta().hasDisplayName() && it.getItemMeta().getDisplayName().equalsIgnoreCase(joinitems.name())).forEach(joinitems -> {
			int cooldowntime = joinitems.cooldown();
			if (cooldowns.containsKey(player.getName() + " " + joinitems.name())) {
				// The time is worked in whole seconds: a use at 10500 ms with a cooldown of 3
				// gives 10 + 3 - 12 = 1 at 12900 ms, so that click is blocked.
				long secondleft = cooldowns.get(player.getName() + " " + joinitems.name()) / 1000 + cooldowntime - (System.currentTimeMillis() / 1000);
				if (secondleft > 0) {
					return;
				}
			}
			// Cancelling happens only after the cooldown check, so a blocked click keeps its
			// default action.
			e.setCancelled(true);
			cooldowns.put(player.getName() + " " + joinitems.name(), System.currentTimeMillis());
			joinitems.onInteract(player);
		});
	}
}
