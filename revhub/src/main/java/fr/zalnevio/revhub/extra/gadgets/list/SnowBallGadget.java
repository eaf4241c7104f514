/*
 * Gadget that throws a snowball along the eye direction at 1.85 times unit speed and tags it with
 * NO_DAMAGE metadata owned by the plugin. Its zero cooldown lets it fire on every interaction.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.extra.gadgets.Gadgets;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class SnowBallGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bSnowball");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.SNOW_BALL);
	}

	@Override
	public double cooldown() {
		return 0;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		final Snowball snowball = player.launchProjectile(Snowball.class);
		// Replaces the velocity that launchProjectile gave, so the throw speed is fixed at 1.85.
		snowball.setVelocity(player.getEyeLocation().getDirection().multiply(1.85d));
		snowball.setMetadata("NO_DAMAGE", new FixedMetadataValue(RevHubPlus.getPl(), ""));
	}


}
