// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_10_R1;

public class Entity {
	private final org.bukkit.entity.Entity bukkitEntity;

	public Entity(org.bukkit.entity.Entity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public org.bukkit.entity.Entity getBukkitEntity() {
		return bukkitEntity;
	}
}
