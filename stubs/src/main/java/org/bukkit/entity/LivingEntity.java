// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Damageable, org.bukkit.projectiles.ProjectileSource {
	Location getEyeLocation();

	double getEyeHeight();

	<T extends Projectile> T launchProjectile(Class<? extends T> projectile);

	<T extends Projectile> T launchProjectile(Class<? extends T> projectile, org.bukkit.util.Vector velocity);

	boolean addPotionEffect(org.bukkit.potion.PotionEffect effect);

	boolean hasPotionEffect(org.bukkit.potion.PotionEffectType type);

	void removePotionEffect(org.bukkit.potion.PotionEffectType type);

	void setAI(boolean ai);

	boolean hasAI();

	void setCollidable(boolean collidable);

	void setSilent(boolean flag);
}
