/*
 * A gadget that launches an egg at twice the unit look direction and puts it in
 * ChickenBazookaListener.projectiles, the static list that listener checks. Only eggs in that list
 * burst, so other thrown eggs behave normally.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.ChickenBazookaListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Fires an egg as a shell; its listener makes it burst where it lands.
 */
public class ChickenBazookaGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bChicken Bazooka");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.COOKED_CHICKEN);
	}

	@Override
	public double cooldown() {
		// Three seconds between two uses.
		return 3;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		// The egg is recorded as soon as it is launched, before any later tick can land it.
		ChickenBazookaListener.projectiles.add(player.launchProjectile(Egg.class, player.getLocation().getDirection().multiply(2)));
	}
}
