// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_11_R1;

import org.bukkit.craftbukkit.StandInLivingEntity;

public class EntityInsentient extends EntityLiving {
	private final NavigationAbstract navigation;

	public EntityInsentient(StandInLivingEntity bukkitEntity) {
		super(bukkitEntity);
		navigation = new NavigationAbstract(bukkitEntity);
	}

	public NavigationAbstract getNavigation() {
		return navigation;
	}
}
