// Part of the stand-in for the Minecraft server (stubs/): a living entity; it also carries what ageable and tameable animals
// answer, so that each server version's animal classes need only name their interface.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class StandInLivingEntity extends StandInEntity {
	private double health = 20, maxHealth = 20;
	private int age;
	private boolean ageLock, breed = true, tamed, ai = true;

	public StandInLivingEntity(StandInWorld world, Location at, EntityType type) {
		super(world, at, type);
	}

	protected StandInLivingEntity(StandInWorld world, Location at, EntityType type, UUID uuid) {
		super(world, at, type, uuid);
	}

	/** The server-internal entity behind this one; each version's class gives its own. */
	public Object getHandle() {
		return null;
	}

	/**
	 * Health drops directly and no EntityDamageEvent is fired, unlike Bukkit, where damage goes
	 * through the damage events first.
	 */
	public void damage(double amount) {
		if (isInvulnerable() && !(this instanceof StandInPlayer)) {
			return;
		}
		setHealth(Math.max(0, health - amount));
		if (health <= 0) {
			die();
		}
	}

	void die() {
		// The death event carries an empty drop list and 1 exp whatever the entity is, where the
		// server would fill in the entity's own loot.
		EntityDeathEvent death = new EntityDeathEvent((org.bukkit.entity.LivingEntity) this, new ArrayList<ItemStack>(), 1);
		server().getPluginManager().callEvent(death);
		server().print("[world] " + getName() + " died, dropping " + death.getDrops() + " and " + death.getDroppedExp() + " exp");
		remove();
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
		}
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		if (health <= 0) {
			throw new IllegalArgumentException("Max health must be greater than 0");
		}
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	public Location getEyeLocation() {
		return getLocation().add(0, getEyeHeight(), 0);
	}

	public double getEyeHeight() {
		return getType() == EntityType.PLAYER ? 1.62 : 0.5;
	}

	@SuppressWarnings("unchecked")
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		Location eye = getEyeLocation();
		T thrown = world.spawn(eye.clone().add(eye.getDirection().multiply(0.5)), projectile);
		thrown.setShooter((org.bukkit.projectiles.ProjectileSource) this);
		thrown.setVelocity(eye.getDirection().multiply(1.5));
		return thrown;
	}

	@SuppressWarnings("unchecked")
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, org.bukkit.util.Vector velocity) {
		T thrown = launchProjectile(projectile);
		thrown.setVelocity(velocity);
		return thrown;
	}

	/**
	 * Potion effects are ignored here, so nothing is applied and false is returned; collidability
	 * and silence below are ignored too.
	 */
	public boolean addPotionEffect(org.bukkit.potion.PotionEffect effect) {
		return false;
	}

	public boolean hasPotionEffect(org.bukkit.potion.PotionEffectType type) {
		return false;
	}

	public void removePotionEffect(org.bukkit.potion.PotionEffectType type) {
	}

	public void setAI(boolean ai) {
		this.ai = ai;
	}

	public boolean hasAI() {
		return ai;
	}

	public void setCollidable(boolean collidable) {
	}

	public void setSilent(boolean flag) {
	}

	// Ageable

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAgeLock(boolean lock) {
		ageLock = lock;
	}

	public boolean getAgeLock() {
		return ageLock;
	}

	public void setBaby() {
		if (isAdult()) {
			age = -24000;
		}
	}

	public void setAdult() {
		if (!isAdult()) {
			age = 0;
		}
	}

	public boolean isAdult() {
		return age >= 0;
	}

	public boolean canBreed() {
		return breed;
	}

	public void setBreed(boolean breed) {
		this.breed = breed;
	}

	// Tameable

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tame) {
		tamed = tame;
	}

	@Override
	String describe() {
		return super.describe() + (isAdult() ? "" : " (baby)");
	}

	/** The navigation of server-internal entities: one step toward the target, as far as the speed goes in a tick. */
	public boolean walkTowards(double x, double y, double z, double speed) {
		Location target = new Location(world, x, y, z);
		double dist = location.distance(target);
		if (dist < 0.01) {
			return false;
		}
		double step = Math.min(dist, speed * 0.3);
		Location to = location.clone().add(target.toVector().subtract(location.toVector()).multiply(step / dist));
		to.setY(y);
		moveTo(to);
		return true;
	}
}
