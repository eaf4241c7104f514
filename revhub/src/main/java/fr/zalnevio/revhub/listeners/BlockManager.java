package fr.zalnevio.revhub.listeners;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Keeps the hub's blocks as they are: only players in creative mode can break or place blocks.
 */
public class BlockManager implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Every mode other than creative cancels the break.
		if (e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Placing follows the same rule, so only creative players can build.
		if (e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}
}
