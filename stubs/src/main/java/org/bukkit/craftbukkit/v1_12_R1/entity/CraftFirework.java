// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityFireworks;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInEntity;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.entity.EntityType;

public class CraftFirework extends StandInEntity.StandInFirework {
	private final EntityFireworks handle = new EntityFireworks(this);

	public CraftFirework(StandInWorld world, Location at, EntityType type) {
		super(world, at);
	}

	public EntityFireworks getHandle() {
		return handle;
	}
}
