// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;

public class CraftCow extends CraftLivingEntity implements Cow {
	public CraftCow(StandInWorld world, Location at, EntityType type) {
		super(world, at, type);
	}
}
