package fr.zalnevio.revhub.utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * The plug-in's names for the particles it shows, each tied to the server's particle.
 */
public enum Particles {
	/**
	 * Each server particle named here must exist in the running server's Particle enum, or this
	 * enum fails to load.
	 */
	CLOUD(Particle.CLOUD),
	EXPLOSION_LARGE(Particle.EXPLOSION_LARGE),
	FIREWORKS_SPARK(Particle.FIREWORKS_SPARK),
	HEART(Particle.HEART),
	ITEM_CRACK(Particle.ITEM_CRACK),
	LAVA(Particle.LAVA);

	/**
	 * Package-private so UtilParticles can pass it to spawnParticle.
	 */
	final Particle particle;

	Particles(Particle particle) {
		this.particle = particle;
	}

	/**
	 * Sends one particle of an item's pieces flying along the direction at the given speed. The
	 * range is left to the server, which shows particles to the players near them.
	 */
	public void display(ItemData data, Vector direction, float speed, Location center, double range) {
		// A count of 0 makes the offsets the particle's direction and the extra value its speed.
		center.getWorld().spawnParticle(particle, center, 0, direction.getX(), direction.getY(), direction.getZ(), speed, data.item);
	}

	/**
	 * The item whose pieces an ITEM_CRACK particle shows, such as an ink sack of one colour.
	 */
	public static class ItemData {
		private final ItemStack item;

		public ItemData(Material material, byte data) {
			// The byte is the item's damage value, such as a dye colour from 0 to 15.
			item = new ItemStack(material, 1, data);
		}
	}
}
