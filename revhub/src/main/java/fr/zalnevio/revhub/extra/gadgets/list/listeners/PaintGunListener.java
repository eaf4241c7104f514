package fr.zalnevio.revhub.extra.gadgets.list.listeners;

import fr.zalnevio.revhub.utils.MathUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class PaintGunListener implements Listener {

	/**
	 * The pearls each player has fired with the Paint Gun and that have not landed yet.
	 */
	public static HashMap<UUID, List<Projectile>> projectiles = new HashMap<>();

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		Projectile projectile = e.getEntity();
		// Only a player can fire a paint pearl, and the next line casts the shooter to Player.
		if (!(projectile.getShooter() instanceof Player)) {
			return;
		}
		List<Projectile> shots = projectiles.get(((Player) projectile.getShooter()).getUniqueId());
		// remove both tests and unregisters, so each pearl paints only once. Once a player's list
		// is empty, onTeleport lets their pearl teleports through again.
		if (shots == null || !shots.remove(projectile)) {
			return;
		}

		// The blocks around the landing point take one random clay colour. Only the players'
		// screens change; the world keeps its blocks.
		Location location = projectile.getLocation();
		Block center = location.getBlock();
		// One colour is drawn per hit and shared by all 27 blocks of the 3x3x3 cube.
		byte color = MathUtils.randomByte(15);
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					Block block = center.getRelative(x, y, z);
					// Air is skipped, so clay shows only where a real block stands and never
					// floats.
					if (block.getType() == Material.AIR) {
						continue;
					}
					for (Player player : location.getWorld().getPlayers()) {
						player.sendBlockChange(block.getLocation(), Material.STAINED_CLAY, color);
					}
				}
			}
		}
	}

	/**
	 * A landing pearl teleports its thrower before its hit is handled, so while a player still has
	 * a paint pearl in flight their pearl teleport is stopped.
	 */
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e) {
		List<Projectile> shots = projectiles.get(e.getPlayer().getUniqueId());
		if (e.getCause() == TeleportCause.ENDER_PEARL && shots != null && !shots.isEmpty()) {
			e.setCancelled(true);
		}
	}
}
