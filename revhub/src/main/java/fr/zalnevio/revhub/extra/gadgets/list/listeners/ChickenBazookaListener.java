/*
 * Turns Chicken Bazooka eggs into blasts. The gadget adds each egg to the shared list, and this
 * listener removes it when that egg's land event fires. Each egg therefore bursts only once, and
 * eggs not in the list are left alone.
 */
package fr.zalnevio.revhub.extra.gadgets.list.listeners;

import fr.zalnevio.revhub.utils.Particles;
import fr.zalnevio.revhub.utils.SoundUtil;
import fr.zalnevio.revhub.utils.Sounds;
import fr.zalnevio.revhub.utils.UtilParticles;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

public class ChickenBazookaListener implements Listener {

	public static List<Projectile> projectiles = new ArrayList<>();

	/**
	 * The server calls this when a thrown egg lands; a bazooka egg bursts there and hatches
	 * nothing.
	 */
	@EventHandler
	public void onEggLand(PlayerEggThrowEvent e) {
		// The remove call returns false for an egg that is not in the list.
		if (!projectiles.remove(e.getEgg())) {
			return;
		}
		e.setHatching(false);

		Location location = e.getEgg().getLocation();
		// Three large explosion particles and a chicken sound mark the landing spot.
		UtilParticles.display(Particles.EXPLOSION_LARGE, 0.5f, 0.5f, 0.5f, location, 3);
		SoundUtil.playSound(location, Sounds.CHICKEN_IDLE, 1.4f, 1.5f);
	}
}
