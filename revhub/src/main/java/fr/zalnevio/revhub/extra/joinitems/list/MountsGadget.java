/*
 * Defines the mounts join item. Its name, material and slot come from the ItemOnJoin.Mounts
 * section of the IOJ configuration, and it has no cooldown. A click calls MountsI.createInventory
 * for players with the mounts or the wildcard join-item permission; anyone else gets a refusal
 * message.
 */
package fr.zalnevio.revhub.extra.joinitems.list;

import fr.zalnevio.revhub.enums.Variables;
import fr.zalnevio.revhub.extra.joinitems.JoinItems;
import fr.zalnevio.revhub.inventory.MountsI;
import fr.zalnevio.revhub.managers.ConfigManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MountsGadget extends JoinItems {

	@Override
	public String name() {
		// Read anew on each call, with & colour codes translated; held items are matched against
		// this text.
		return ChatColor.translateAlternateColorCodes('&', ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Mounts.Name"));
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.getMaterial(ConfigManager.getInstance().getIOJ().getString("ItemOnJoin.Mounts.Item")));
	}

	@Override
	public int cooldown() {
		// A zero cooldown means repeated clicks are never held back.
		return 0;
	}

	@Override
	public int slot() {
		// The configured slot counts from 1, so a value of 1 becomes index 0.
		return ConfigManager.getInstance().getIOJ().getInt("ItemOnJoin.Mounts.Slot") - 1;
	}

	@Override
	public void onInteract(Player player) {
		if (player.hasPermission("revhub.joinitems.mounts") || player.hasPermission("revhub.joinitems.*")) {
			MountsI.createInventory(player);
		} else{
			player.sendMessage(Variables.PLUGIN.getVariables() + ChatColor.translateAlternateColorCodes('&', "&cYou don't have the permission to do that !"));
		}
	}
}
