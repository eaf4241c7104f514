package fr.zalnevio.revhub.extra.gadgets.list.listeners;

import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class SnowBallListener implements Listener {

	/**
	 * A snowball tagged NO_DAMAGE by the Snowball gadget neither hurts nor pushes what it hits.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Snowballs without the tag do damage as usual. Only the key's presence is checked, not
		// its value.
		if (e.getDamager() instanceof Snowball && e.getDamager().hasMetadata("NO_DAMAGE")) {
			e.setCancelled(true);
		}
	}
}
