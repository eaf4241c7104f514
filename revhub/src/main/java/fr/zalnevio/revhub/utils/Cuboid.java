/*
 * Turns two corner locations into block bounds once, then answers containment by comparing a
 * location's block coordinates against them.
 */
package fr.zalnevio.revhub.utils;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * The blocks between two corners, both included, in the first corner's world.
 */
public class Cuboid {

	private final World world;
	private final int minX, minY, minZ, maxX, maxY, maxZ;

	public Cuboid(Location loc1, Location loc2) {
		world = loc1.getWorld();
		// Min and max per axis accept the corners in any order: (5, 70, -2) and (1, 64, 3) give x
		// 1..5, y 64..70, z -2..3.
		minX = Math.min(loc1.getBlockX(), loc2.getBlockX());
		minY = Math.min(loc1.getBlockY(), loc2.getBlockY());
		minZ = Math.min(loc1.getBlockZ(), loc2.getBlockZ());
		maxX = Math.max(loc1.getBlockX(), loc2.getBlockX());
		maxY = Math.max(loc1.getBlockY(), loc2.getBlockY());
		maxZ = Math.max(loc1.getBlockZ(), loc2.getBlockZ());
	}

	public boolean contains(Location location) {
		return world.equals(location.getWorld()) && location.getBlockX() >= minX && location.getBlockX() <= maxX
				&& location.getBlockY() >= minY && location.getBlockY() <= maxY && location.getBlockZ() >= minZ && location.getBlockZ() <= maxZ;
	}
}
