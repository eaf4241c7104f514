/*
 * Draws the Ghost gadget's cloud trail. GhostGadget adds the player's UUID to the shared set, and
 * each move puts clouds at the new position. The UUID is dropped at the first move after the
 * invisibility ends.
 */
package fr.zalnevio.revhub.extra.gadgets.list.listeners;

import fr.zalnevio.revhub.utils.Particles;
import fr.zalnevio.revhub.utils.UtilParticles;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class GhostListener implements Listener {

	public static Set<UUID> ghosts = new HashSet<>();

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		if (!ghosts.contains(player.getUniqueId())) {
			return;
		}
		// A ghost stays one while the Ghost gadget's invisibility lasts.
		if (!player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			// A ghost who stands still stays in the set until their next move.
			ghosts.remove(player.getUniqueId());
			return;
		}
		// The clouds go at the destination of the move.
		UtilParticles.display(Particles.CLOUD, 0.2f, 0.1f, 0.2f, e.getTo(), 2);
	}
}
