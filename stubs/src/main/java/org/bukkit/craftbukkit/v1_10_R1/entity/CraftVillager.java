// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.entity.Villager;
import org.bukkit.entity.EntityType;

public class CraftVillager extends CraftLivingEntity implements Villager {
	public CraftVillager(StandInWorld world, Location at, EntityType type) {
		super(world, at, type);
	}
}
