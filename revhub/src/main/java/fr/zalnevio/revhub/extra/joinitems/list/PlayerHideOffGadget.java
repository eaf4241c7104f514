/*
 * Defines the hider item in its "players shown" state, with the NameOff and ItemOff settings. A
 * click with the hider or wildcard permission hides all online players from the clicker, then
 * swaps this item for PlayerHideOnGadget. That item reverses the change and swaps back, so the two
 * classes alternate. Both read the same Hider.Slot setting and report the same slot.
 */
package fr.zalnevio.revhub.extra.joinitems.list;

import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.extra.joinitems.JoinItems;
import fr.zalnevio.revhub.extra.joinitems.JoinItemsManager;
import fr.zalnevio.revhub.managers.ConfigManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerHideOffGadget extends JoinItems {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Hider.NameOff"));
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Hider.ItemOff")));
	}

	@Override
	public int cooldown() {
		return 0;
	}

	@Override
	public int slot() {
		// Shared with PlayerHideOnGadget, so both states report one slot.
		return ConfigManager.getInstance().getIOJ().getInt("ItemOnJoin.Hider.Slot") - 1;
	}

	@Override
	public void onInteract(Player player) {
		if (player.hasPermission("revhub.joinitems.hider") || player.hasPermission("revhub.joinitems.*")) {
			// Only the clicker's view changes; other players still see everyone.
			for (Player op : Bukkit.getOnlinePlayers()) {
				player.hidePlayer(op);
			}
			player.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlayers are now hidden !"));
			// Both lookups go through the registry, so both hider classes must be registered or
			// the swap silently does nothing; the old item is removed before the new one is given.
			JoinItemsManager.remove(PlayerHideOffGadget.class, player);
			JoinItemsManager.give(PlayerHideOnGadget.class, player);
			// Resends the inventory so the client shows the swapped item.
			player.updateInventory();
		} else {
			player.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
		}
	}
}
