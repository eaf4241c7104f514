package fr.zalnevio.revhub.extra.gadgets.list.listeners;

import fr.zalnevio.revhub.RevHubPlus;
import fr.zalnevio.revhub.utils.Cuboid;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * The one trampoline of the server: a 5 by 5 slime bed 3 blocks above where it was built, on four
 * iron legs. It bounces whoever stands on it and is cleared 20 seconds later.
 */
public class TrampolineListener implements Listener {

	/**
	 * generateStructure reads this for every block, so it must be set first.
	 */
	public static Location center;
	/**
	 * The clear timer compares this by reference, so a new trampoline needs a new Cuboid object,
	 * not a changed one.
	 */
	public static Cuboid cuboid;
	public static boolean running;
	/**
	 * What each block of the trampoline was before it, put back when it is cleared.
	 */
	private static List<BlockState> replaced = new ArrayList<>();

	public static void generateStructure() {
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				setBlock(center.clone().add(x, 3, z), Material.SLIME_BLOCK);
				// Only the four corners, where both offsets are ±2, get legs, from y 0 to 2 under
				// the bed at y 3.
				if (Math.abs(x) == 2 && Math.abs(z) == 2) {
					for (int y = 0; y < 3; y++) {
						setBlock(center.clone().add(x, y, z), Material.IRON_FENCE);
					}
				}
			}
		}
		final Cuboid built = cuboid;
		new BukkitRunnable() {
			@Override
			public void run() {
				// A newer trampoline has its own timer, so only this one is cleared.
				if (cuboid == built) {
					clearBlocks();
				}
			}
		}.runTaskLater(RevHubPlus.getPl(), 20 * 20L);
	}

	public static void clearBlocks() {
		running = false;
		for (BlockState state : replaced) {
			// update(true) forces each saved state back even if the block's type has changed
			// since.
			state.update(true);
		}
		replaced.clear();
	}

	private static void setBlock(Location location, Material material) {
		Block block = location.getBlock();
		replaced.add(block.getState());
		block.setType(material);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Location to = e.getTo();
		if (!running || !cuboid.contains(to)) {
			return;
		}
		// The block under the feet must be slime, so standing beside the bed inside the cuboid
		// gives no bounce.
		if (to.clone().add(0, -1, 0).getBlock().getType() == Material.SLIME_BLOCK) {
			e.getPlayer().setVelocity(new Vector(0, 1.3, 0));
		}
	}
}
