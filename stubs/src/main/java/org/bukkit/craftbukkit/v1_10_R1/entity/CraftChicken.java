// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EntityType;

public class CraftChicken extends CraftLivingEntity implements Chicken {
	public CraftChicken(StandInWorld world, Location at, EntityType type) {
		super(world, at, type);
	}
}
