/*
 * Defines the hider item in its "players hidden" state, with the NameOn and ItemOn settings. A
 * click with the hider or wildcard permission shows all online players to the clicker again, then
 * swaps this item for PlayerHideOffGadget, which hides them and swaps back. Both classes read the
 * same Hider.Slot setting, so the two states share a single slot number.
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

public class PlayerHideOnGadget extends JoinItems {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Hider.NameOn"));
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Hider.ItemOn")));
	}

	@Override
	public int cooldown() {
		return 0;
	}

	@Override
	public int slot() {
		// Shared with PlayerHideOffGadget, so both states report one slot.
		return ConfigManager.getInstance().getIOJ().getInt("ItemOnJoin.Hider.Slot") - 1;
	}

	@Override
	public void onInteract(Player player) {
		if (player.hasPermission("revhub.joinitems.hider") || player.hasPermission("revhub.joinitems.*")) {
			// Only the clicker's view changes; the visibility of other players is untouched.
			for (Player op : Bukkit.getOnlinePlayers()) {
				player.showPlayer(op);
			}
			player.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cPlayers are now visible !"));
			// Both lookups go through the registry, so both hider classes must be registered or
			// the swap silently does nothing; the old item is removed before the new one is given.
			JoinItemsManager.remove(PlayerHideOnGadget.class, player);
			JoinItemsManager.give(PlayerHideOffGadget.class, player);
			// Resends the inventory so the client shows the swapped item.
			player.updateInventory();
		} else{
			player.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
		}
	}
}
