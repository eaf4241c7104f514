/*
 * Spawns a named, invulnerable adult animal for a player and seats the player on it. One entry per
 * player UUID is kept in a static map shared by all instances. spawn builds a Mounts, whose
 * constructor spawns and prepares the entity, and registers it; removeMount despawns it and drops
 * the entry. tick, when called, removes a mount whose owner went offline and otherwise walks it
 * toward its owner, teleporting it first when far away. An instance made with no arguments has no
 * entity and only serves to reach spawn, removeMount and getMounts.
 */
package fr.zalnevio.revhub.v1_10_R1;

import fr.zalnevio.revhub.interfaces.MountI;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_10_R1.EntityInsentient;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftChicken;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftCow;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftOcelot;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPig;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftRabbit;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftSheep;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftVillager;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftWolf;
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

public class Mounts implements MountI {

    private Player owner;

    private LivingEntity e;

    /**
     * Shared by every instance, so a mount registered through one Mounts object can be found and
     * removed through any other.
     */
    public static HashMap<UUID, Mounts> mounts = new HashMap<>();

    public Mounts(Player owner, EntityType type, String name) {
        this.owner = owner;

        // Spawns at the owner's current position; the cast throws ClassCastException for a type
        // that is not a living entity.
        e = (LivingEntity) owner.getWorld().spawnEntity(owner.getLocation(), type);
        e.setCustomNameVisible(true);
        e.setCustomName(name);
        // Only the eight types handled in makeMount are seated and made invulnerable; any other
        // type keeps its name but gets no rider and no changes.
        makeMount(owner, e);
    }

    public Mounts() {

    }

    /**
     * Once the entity is gone (a second call, or tick after its owner left), removes nothing.
     */
    public void remove() {
        if (e != null) e.remove();
        owner = null;
        e = null;
    }

    public void tick() {
        if (e == null || owner == null) {
            return;
        }

        if (!owner.isOnline()) {
            remove();
            return;
        }

        // Squared distance avoids a square root: 10 is about 3.2 blocks and 510 about 22.6 blocks.
        // Example: at 5 blocks (25) the mount only walks; at 25 blocks (625), with the owner on
        // the ground, it teleports first and then walks.
        double dist = e.getLocation().distanceSquared(owner.getLocation());

        if (dist > 10) {
            if (dist > 510 && owner.isOnGround()) {
                e.teleport(owner);
            }
            // The target is 1.5 blocks along +X from the owner.
            walkTo(owner.getLocation().clone().add(1.5, 0, 0), 1.3);
        }
    }

    /**
     * Each branch casts to its Craft type to reach setAdult and setAgeLock, then makes the entity
     * invulnerable and puts the player on it as passenger.
     */
    public void makeMount(Player player, LivingEntity e) {
        if (e instanceof Sheep) {
            CraftSheep animal = ((CraftSheep) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Cow) {
            CraftCow animal = ((CraftCow) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Villager) {
            CraftVillager animal = ((CraftVillager) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Pig) {
            CraftPig animal = ((CraftPig) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Ocelot) {
            CraftOcelot animal = ((CraftOcelot) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Wolf) {
            CraftWolf animal = ((CraftWolf) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Chicken) {
            CraftChicken animal = ((CraftChicken) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        } else if (e instanceof Rabbit) {
            CraftRabbit animal = ((CraftRabbit) e);
            animal.setAdult();
            animal.setAgeLock(true);
            animal.setInvulnerable(true);
            animal.setPassenger(player);
        }
    }

    public void walkTo(Location targetLocation, double speed) {
        // The cast needs e to be an insentient mob; the target coordinates and speed are handed to
        // the navigation's a method.
        EntityInsentient handle = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
        handle.getNavigation().a(targetLocation.getX(), targetLocation.getY(), targetLocation.getZ(), speed);
    }

    public void registerMount(Player p, Mounts mount) {
        // put replaces any earlier entry for the same player without calling remove on it, so that
        // mount's entity stays in the world unless removeMount ran first.
        mounts.put(p.getUniqueId(), mount);
    }

    public Collection<Mounts> getMounts() {
        // Returns a live view of the static map's values, so later map changes show through it.
        return mounts.values();
    }

    @Override
    public void removeMount(Player player) {
        if (mounts.containsKey(player.getUniqueId())) {
            // The entity is despawned before its entry is dropped; a player with no entry is
            // ignored.
            mounts.get(player.getUniqueId()).remove();
            mounts.remove(player.getUniqueId());
        }
    }

    @Override
    public void spawn(Player player, EntityType type, String name) {
        registerMount(player, new Mounts(player, type, name));
    }
}
