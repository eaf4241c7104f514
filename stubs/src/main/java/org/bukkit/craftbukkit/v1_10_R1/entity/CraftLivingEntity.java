// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import net.minecraft.server.v1_10_R1.EntityInsentient;
import net.minecraft.server.v1_10_R1.EntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInLivingEntity;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends StandInLivingEntity implements LivingEntity {
	/**
	 * Every type gets a plain EntityInsentient, not its own server entity.
	 */
	private final EntityInsentient handle = new EntityInsentient(this);

	public CraftLivingEntity(StandInWorld world, Location at, EntityType type) {
		super(world, at, type);
	}

	@Override
	public EntityLiving getHandle() {
		return handle;
	}
}
