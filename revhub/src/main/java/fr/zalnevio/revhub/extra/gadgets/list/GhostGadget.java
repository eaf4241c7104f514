package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.GhostListener;
import fr.zalnevio.revhub.utils.SoundUtil;
import fr.zalnevio.revhub.utils.Sounds;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Turns the player into a ghost for 10 seconds: invisible, leaving a trail of cloud behind.
 */
public class GhostGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bGhost");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.SKULL_ITEM);
	}

	@Override
	public double cooldown() {
		return 20;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		// 200 ticks are 10 seconds; the listener draws the trail while the effect lasts.
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0));
		// GhostListener takes the entry out again once invisibility has worn off, so nothing here
		// has to remove it.
		GhostListener.ghosts.add(player.getUniqueId());
		SoundUtil.playSound(player.getLocation(), Sounds.GHAST_SCREAM, 1f, 1f);
	}
}
