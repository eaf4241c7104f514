/*
 * Gadget that fires an ender pearl forward at twice the look direction. It records each pearl per
 * player in PaintGunListener's shared map so that listener can recognise the shots. It then plays
 * an egg-pop sound to the shooter, and the item can be used once per second.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.PaintGunListener;
import fr.zalnevio.revhub.utils.SoundUtil;
import fr.zalnevio.revhub.utils.Sounds;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;

public class PaintGunGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bPaintGun");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.DIAMOND_BARDING);
	}

	@Override
	public double cooldown() {
		return 1;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		final Projectile projectile = player.launchProjectile(EnderPearl.class, player.getLocation().getDirection().multiply(2));
		// The first shot for a player creates their list. Later shots add to it, so one player can
		// have several pearls tracked at once.
		if (PaintGunListener.projectiles.containsKey(player.getUniqueId())) {
			PaintGunListener.projectiles.get(player.getUniqueId()).add(projectile);
		} else {
			final ArrayList<Projectile> projectilesList = new ArrayList<>();
			projectilesList.add(projectile);
			PaintGunListener.projectiles.put(player.getUniqueId(), projectilesList);
		}
		SoundUtil.playSound(player, Sounds.CHICKEN_EGG_POP, 1.5f, 1.2f);
	}
}
