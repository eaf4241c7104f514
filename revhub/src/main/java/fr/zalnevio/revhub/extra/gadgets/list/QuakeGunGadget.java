package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.VersionFinder;
import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.utils.Particles;
import fr.zalnevio.revhub.utils.UtilParticles;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Shoots a beam of sparks along the look direction; a firework bursts where it stops.
 */
public class QuakeGunGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bQuake Gun");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.IRON_BARDING);
	}

	@Override
	public double cooldown() {
		return 2;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		// getEyeLocation returns a new Location, so moving it along the beam leaves the player
		// where they are.
		final Location location = player.getEyeLocation();
		final Vector step = location.getDirection();
		// One block a step, up to 20 blocks, stopping in the first block that is not air.
		for (int i = 0; i < 20 && location.getBlock().getType() == Material.AIR; i++) {
			// The step comes before the next air check, so the last spark is drawn inside the
			// block that stops the beam.
			location.add(step);
			UtilParticles.display(Particles.FIREWORKS_SPARK, 0f, 0f, 0f, location, 1);
		}
		// The burst is at the beam's last point: inside the first block that is not air, or 20
		// blocks out.
		VersionFinder.fireworks.spawn(location, FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.RED).build());
	}
}
