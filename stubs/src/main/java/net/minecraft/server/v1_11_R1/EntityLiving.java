// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_11_R1;

import org.bukkit.entity.Ageable;

public class EntityLiving extends Entity {
	public EntityLiving(org.bukkit.entity.Entity bukkitEntity) {
		super(bukkitEntity);
	}

	public boolean isBaby() {
		return getBukkitEntity() instanceof Ageable && !((Ageable) getBukkitEntity()).isAdult();
	}
}
