// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_10_R1;

public class EntityFireworks extends Entity {
	public EntityFireworks(org.bukkit.entity.Firework bukkitEntity) {
		super(bukkitEntity);
	}
}
