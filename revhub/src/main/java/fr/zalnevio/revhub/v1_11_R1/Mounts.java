/*
 * Spawns a named living entity at a player's position, seats the player on it and keeps it near
 * that player. A static map holds one instance per owner UUID: spawn constructs and registers an
 * instance, tick walks or teleports the entity toward its owner or removes it once the owner is
 * offline, and removeMount removes the entity and drops the entry. spawn and removeMount read no
 * instance fields, so an instance from the no-argument constructor can drive them.
 */
package fr.zalnevio.revhub.v1_11_R1;

import fr.zalnevio.revhub.interfaces.MountI;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_11_R1.EntityInsentient;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftChicken;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftCow;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftOcelot;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPig;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftRabbit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftSheep;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftVillager;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftWolf;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;

public class Mounts implements MountI
{
	private Player owner;
	private LivingEntity e;
	/**
	 * Shared by all instances; registering the same player again replaces that player's entry.
	 */
	public static HashMap<UUID, Mounts> mounts = new HashMap<UUID, Mounts>();

	/**
	 * The type must spawn a LivingEntity for the cast to hold, and only the types handled by
	 * makeMount get the player as passenger.
	 */
	public Mounts(Player owner, EntityType type, String name)
	{
		this.owner = owner;
		this.e = (LivingEntity) owner.getWorld().spawnEntity(owner.getLocation(), type);
		e.setCustomNameVisible(true);
		e.setCustomName(name);
		makeMount(owner, e);
	}

	public Mounts()
	{
	}

	/**
	 * Once the entity is gone (a second call, or tick after its owner left), removes nothing.
	 */
	public void remove()
	{
		if (e != null) e.remove();
		owner = null;
		e = null;
	}

	public void tick()
	{
		if (e != null && owner != null)
		{
			if (!owner.isOnline())
			{
				remove();
				return;
			}
			// Thresholds are squared: 10 is about 3.2 blocks and 510 about 22.6. At 4 blocks (16)
			// the entity only walks; at 25 blocks (625) it first teleports if the owner is on the
			// ground.
			double dist = e.getLocation().distanceSquared(owner.getLocation());
			if (dist > 10) { // > par rapport au carré les valeurs sont deja
								// puissance 2
				if (dist > 510 && owner.isOnGround())
				{
					e.teleport(owner);
				}
				// The walk runs even right after a teleport, aiming 1.5 blocks along x from the
				// owner at speed 1.3.
				walkTo(owner.getLocation().clone().add(1.5, 0, 0), 1.3);

			}
		}

	}

	/**
	 * Each listed type is cast to its CraftBukkit class, made adult with its age locked, made
	 * invulnerable and given the player as passenger; any other type is left unchanged.
	 */
	public void makeMount(Player player, LivingEntity e)
	{
		if (e instanceof Sheep)
		{

			CraftSheep animal = (CraftSheep) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}
		if (e instanceof Cow)
		{
			CraftCow animal = (CraftCow) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}
		if (e instanceof Villager)
		{
			CraftVillager animal = (CraftVillager) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}
		if (e instanceof Pig)
		{
			CraftPig animal = (CraftPig) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}

		if (e instanceof Ocelot)
		{
			CraftOcelot animal = (CraftOcelot) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}

		if (e instanceof Wolf)
		{
			CraftWolf animal = (CraftWolf) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}

		if (e instanceof Chicken)
		{
			CraftChicken animal = (CraftChicken) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}

		if (e instanceof Rabbit)
		{
			CraftRabbit animal = (CraftRabbit) e;
			animal.setAdult();
			animal.setAgeLock(true);
			animal.setInvulnerable(true);
			animal.setPassenger(player);
			return;
		}

	}

	public void walkTo(Location targetLocation, double speed)
	{
		// The cast throws unless the entity is an EntityInsentient underneath; the target
		// coordinates and speed go to the navigation's a method.
		EntityInsentient handle = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
		handle.getNavigation().a(targetLocation.getX(), targetLocation.getY(), targetLocation.getZ(), speed);
	}

	public void registerMount(Player p, Mounts mount)
	{
		mounts.put(p.getUniqueId(), mount);
	}

	public Collection<Mounts> getMounts()
	{
		// A live view of the static map, not a copy.
		return mounts.values();
	}

	@Override
	public void removeMount(Player player)
	{
		// Players without an entry are ignored; otherwise the entity is removed before the entry
		// is dropped.
		if (mounts.containsKey(player.getUniqueId()))
		{
			mounts.get(player.getUniqueId()).remove();
			mounts.remove(player.getUniqueId());
		}
	}

	@Override
	public void spawn(Player player, EntityType type, String name)
	{
		registerMount(player, new Mounts(player, type, name));
	}
}
