// Part of the stand-in for the Minecraft server (stubs/): this server version's CraftBukkit class that RevHub uses.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.craftbukkit.StandInWorld;

public class CraftPlayer extends StandInPlayer {
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(StandInWorld world, String name) {
		super(world, name);
	}

	@Override
	public EntityPlayer getHandle() {
		return handle;
	}
}
