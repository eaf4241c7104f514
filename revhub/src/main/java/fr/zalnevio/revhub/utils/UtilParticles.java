package fr.zalnevio.revhub.utils;

import org.bukkit.Location;

public class UtilParticles {

	/**
	 * Shows amount particles spread over the given distances on each axis around the location.
	 */
	public static void display(Particles effect, float x, float y, float z, Location location, int amount) {
		// The final 0 is the speed, so the particles stay where they appear.
		location.getWorld().spawnParticle(effect.particle, location, amount, x, y, z, 0);
	}
}
