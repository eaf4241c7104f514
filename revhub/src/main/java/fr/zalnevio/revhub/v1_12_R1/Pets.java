/*
 * Spawns a named living entity at a player's position, turns it into a baby and makes it follow
 * that player. A static map holds one instance per owner UUID: spawn constructs and registers an
 * instance, tick walks or teleports the entity toward its owner or removes it once the owner is
 * offline, and removePet removes the entity and drops the entry. spawn and removePet read no
 * instance fields, so an instance from the no-argument constructor can drive them.
 */
package fr.zalnevio.revhub.v1_12_R1;

import fr.zalnevio.revhub.interfaces.PetI;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityInsentient;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftChicken;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftCow;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftOcelot;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPig;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftRabbit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftSheep;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftVillager;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftWolf;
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

public class Pets implements PetI
{
	private Player owner;
	private LivingEntity e;
	/**
	 * Shared by all instances; registering the same player again replaces that player's entry.
	 */
	public static HashMap<UUID, Pets> pets = new HashMap<UUID, Pets>();

	/**
	 * The type must spawn a LivingEntity for the cast to hold; types not handled by makeBaby keep
	 * the age they spawned with.
	 */
	public Pets(Player owner, EntityType type, String name)
	{
		this.owner = owner;
		this.e = (LivingEntity) owner.getWorld().spawnEntity(owner.getLocation(), type);
		e.setCustomNameVisible(true);
		e.setCustomName(name);
		makeBaby(e);
	}

	public Pets()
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
				// Aims 1.5 blocks along x from the owner at speed 1.3, even right after a
				// teleport.
				walkTo(owner.getLocation().clone().add(1.5, 0, 0), 1.3);

			}
		}

	}

	/**
	 * Each listed type is cast to its CraftBukkit class and, only if it is not already a baby,
	 * made a baby and invulnerable; sheep, cows and villagers also get setBreed(false). An entity
	 * that spawns as a baby skips all of this and stays vulnerable.
	 */
	public void makeBaby(LivingEntity e)
	{
		if (e instanceof Sheep)
		{

			CraftSheep animal = (CraftSheep) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
				animal.setBreed(false);
			}

			return;
		}
		if (e instanceof Cow)
		{
			CraftCow animal = (CraftCow) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
				animal.setBreed(false);
			}
			return;
		}
		if (e instanceof Villager)
		{
			CraftVillager animal = (CraftVillager) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
				animal.setBreed(false);
			}
			return;
		}
		if (e instanceof Pig)
		{
			CraftPig animal = (CraftPig) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
			}
			return;
		}

		if (e instanceof Ocelot)
		{
			CraftOcelot animal = (CraftOcelot) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
			}
			return;
		}

		if (e instanceof Wolf)
		{
			CraftWolf animal = (CraftWolf) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
			}
			return;
		}

		if (e instanceof Chicken)
		{
			CraftChicken animal = (CraftChicken) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
			}
			return;
		}

		if (e instanceof Rabbit)
		{
			CraftRabbit animal = (CraftRabbit) e;
			if (!animal.getHandle().isBaby())
			{
				animal.setBaby();
				animal.setInvulnerable(true);
			}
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

	public void registerPet(Player p, Pets pet)
	{
		pets.put(p.getUniqueId(), pet);
	}

	public Collection<Pets> getPets()
	{
		return pets.values();
	}

	@Override
	public void removePet(Player player)
	{
		// Players without an entry are ignored; otherwise the entity is removed before the entry
		// is dropped.
		if (pets.containsKey(player.getUniqueId()))
		{
			pets.get(player.getUniqueId()).remove();
			pets.remove(player.getUniqueId());
		}
	}

	@Override
	public void spawn(Player player, EntityType type, String name)
	{
		registerPet(player, new Pets(player, type, name));
	}
}
