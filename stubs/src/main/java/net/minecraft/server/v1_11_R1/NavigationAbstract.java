// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_11_R1;

import org.bukkit.craftbukkit.StandInLivingEntity;

public class NavigationAbstract {
	private final StandInLivingEntity entity;

	NavigationAbstract(StandInLivingEntity entity) {
		this.entity = entity;
	}

	/** Walks the entity toward the point at the given speed. */
	public boolean a(double x, double y, double z, double speed) {
		return entity.walkTowards(x, y, z, speed);
	}
}
