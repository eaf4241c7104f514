// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.EntityType;

public class CraftWolf extends CraftLivingEntity implements Wolf {
	public CraftWolf(StandInWorld world, Location at, EntityType type) {
		super(world, at, type);
	}
}
