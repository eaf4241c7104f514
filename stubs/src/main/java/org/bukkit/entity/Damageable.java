// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

public interface Damageable extends Entity {
	void damage(double amount);

	double getHealth();

	void setHealth(double health);

	@Deprecated
	double getMaxHealth();

	@Deprecated
	void setMaxHealth(double health);
}
