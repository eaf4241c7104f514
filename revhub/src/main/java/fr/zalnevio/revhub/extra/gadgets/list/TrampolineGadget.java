/*
 * Gadget that builds a trampoline structure around a grounded player, with a 30-second cooldown.
 * It writes the centre and bounding cuboid into TrampolineListener's static fields and has it
 * generate the blocks. It then lifts the player and sets the running flag, so only one trampoline
 * exists at a time.
 */
package fr.zalnevio.revhub.extra.gadgets.list;

import fr.zalnevio.revhub.extra.gadgets.Gadgets;
import fr.zalnevio.revhub.extra.gadgets.list.listeners.TrampolineListener;
import fr.zalnevio.revhub.utils.Cuboid;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TrampolineGadget extends Gadgets {

	@Override
	public String name() {
		return ChatColor.translateAlternateColorCodes('&', "&bTrampoline");
	}

	@Override
	public ItemStack item() {
		return new ItemStack(Material.SLIME_BLOCK);
	}

	@Override
	public double cooldown() {
		return 30;
	}

	@Override
	public int slot() {
		return 4;
	}

	@Override
	public void onInteract(Player player) {
		// The listener records the cooldown before calling this, so an airborne use builds nothing
		// but still starts the 30-second cooldown.
		if (!player.isOnGround()) return;
		// The corners span 2 blocks either side on x and z, from feet level up to 15 blocks above.
		final Location loc1 = player.getLocation().add(-2, 0, -2);
		final Location loc2 = player.getLocation().add(2, 15, 2);
		// Clears the previous structure before centre and cuboid are overwritten, because the
		// shared fields hold only one trampoline.
		TrampolineListener.clearBlocks();
		TrampolineListener.center = player.getLocation();
		TrampolineListener.cuboid = new Cuboid(loc1, loc2);
		TrampolineListener.generateStructure();
		// Lifts the player 4 blocks so they end up above the newly generated blocks.
		player.teleport(player.getLocation().add(0, 4, 0));
		TrampolineListener.running = true;
	}

}
