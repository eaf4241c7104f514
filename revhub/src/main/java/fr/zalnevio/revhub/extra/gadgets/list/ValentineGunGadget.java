/*
 * Gadget that launches five snowballs at once and adds each one to ValentineGunListener's shared
 * projectile list so that listener can recognise them. The cooldown is five seconds.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.ValentineGunListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;

public class ValentineGunGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bValentine Gun");
	}

	@Override
	public ItemStack item() {
		// Rose item with data value 4.
		return new ItemStack(Material.RED_ROSE, 1, (short) 4);
	}

	@Override
	public double cooldown() {
		return 5;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		// All five share the player's default launch direction and speed, so they leave as a tight
		// group.
		for (int i = 0; i < 5; i++) {
			ValentineGunListener.projectiles.add(player.launchProjectile(Snowball.class));
		}
	}

}
