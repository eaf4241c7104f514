/*
 * Gadget that bursts 30 ink-sack item-crack particles from the player's eyes along their look
 * direction. Each particle has its own random spread, and the gadget plays a pop sound at the
 * player's location. The cooldown is one second.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.utils.MathUtils;
import fr.zalnevio.revhub.utils.Particles;
import fr.zalnevio.revhub.utils.SoundUtil;
import fr.zalnevio.revhub.utils.Sounds;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PartyPopperGadget extends Gadgets {
	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bParty Popper");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.GOLDEN_CARROT);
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
		for (int i = 0; i < 30; i++) {
			// Each axis is random in −0.5 to 0.5. Scaled by 0.2, the offset on each axis stays
			// within ±0.1 of the look direction before the whole vector is multiplied by 1.2.
			final Vector rand = new Vector(Math.random() - 0.5, Math.random() - 0.5, Math.random() - 0.5);
			Particles.ITEM_CRACK.display(new Particles.ItemData(Material.INK_SACK, MathUtils.randomByte(15)), player.getEyeLocation().getDirection().add(rand.multiply(0.2)).multiply(1.2), 0.6f, player.getEyeLocation(), 128);
		}

		// All three sounds play in the same call, so they stack into one louder pop rather than
		// three separate ones.
		for (int i = 0; i < 3; i++) {
			SoundUtil.playSound(player.getLocation(), Sounds.CHICKEN_EGG_POP, 1f, 1f);
		}
	}

}
