/*
 * A gadget that spawns one large aqua ball firework through VersionFinder.fireworks, the shared
 * version-specific spawner that QuakeGunGadget also uses. Its name, item, 3-second cooldown and
 * slot 4 feed the Gadgets base, which hands out the item.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.VersionFinder;
import fr.zalnevio.revhub.extra.gadgets.Gadgets;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Bursts a firework above the player's head, seen by every online player.
 */
public class FireworksGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bFireworks");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.FIREWORK);
	}

	@Override
	public double cooldown() {
		return 3;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		// A new effect is built on each use, with one shape and one colour.
		final FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.AQUA).build();
		// Three blocks above the feet, so the burst clears the player's head.
		VersionFinder.fireworks.spawn(player.getLocation().add(0, 3, 0), effect);
	}
}
