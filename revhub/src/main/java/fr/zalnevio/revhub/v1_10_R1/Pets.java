/*
 * Spawns a named baby animal that follows its owner, tracked per player UUID in a static map
 * shared by all instances. spawn builds a Pets, whose constructor spawns and prepares the entity,
 * and registers it; removePet despawns it and drops the entry. tick, when called, clears a pet
 * whose owner is offline and otherwise walks it toward the owner, teleporting it first when it is
 * far away. An instance made with no arguments carries no entity and only serves to reach the map
 * methods.
 */
package fr.zalnevio.revhub.v1_10_R1;

import fr.zalnevio.revhub.interfaces.PetI;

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

public class Pets implements PetI {

    private Player owner;

    private LivingEntity e;

    /**
     * Shared by every instance, so a pet registered through one Pets object can be found and
     * removed through any other.
     */
    public static HashMap<UUID, Pets> pets = new HashMap<>();

    public Pets(Player owner, EntityType type, String name) {
        this.owner = owner;

        // Spawns at the owner's current position; the cast throws ClassCastException for a type
        // that is not a living entity.
        e = (LivingEntity) owner.getWorld().spawnEntity(owner.getLocation(), type);
        e.setCustomNameVisible(true);
        e.setCustomName(name);
        // makeBaby changes only the eight types it lists; any other living type keeps its default
        // age and vulnerability.
        makeBaby(e);
    }

    public Pets() {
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

        // With squared distances, 10 is about 3.2 blocks and 510 about 22.6 blocks. A pet 4 blocks
        // away (16) walks; one 30 blocks away (900) teleports when the owner stands on the ground,
        // then walks.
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
     * Only entities that are not already babies are changed, and invulnerability is set inside
     * that check, so an entity that spawned as a baby keeps its default vulnerability.
     */
    public void makeBaby(LivingEntity e) {
        if (e instanceof Sheep) {
            CraftSheep animal = ((CraftSheep) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Cow) {
            CraftCow animal = ((CraftCow) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Villager) {
            CraftVillager animal = ((CraftVillager) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Pig) {
            CraftPig animal = ((CraftPig) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Ocelot) {
            CraftOcelot animal = ((CraftOcelot) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Wolf) {
            CraftWolf animal = ((CraftWolf) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Chicken) {
            CraftChicken animal = ((CraftChicken) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        } else if (e instanceof Rabbit) {
            CraftRabbit animal = ((CraftRabbit) e);
            if (!(animal.getHandle().isBaby())) {
                animal.setBaby();
                animal.setInvulnerable(true);
            }
        }
    }

    public void walkTo(Location targetLocation, double speed) {
        // The cast needs e to be an insentient mob; the target coordinates and speed go to the
        // navigation's a method.
        EntityInsentient handle = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
        handle.getNavigation().a(targetLocation.getX(), targetLocation.getY(), targetLocation.getZ(), speed);
    }

    public void registerPet(Player p, Pets pet) {
        // put replaces any earlier entry for the same player without calling remove on it, so that
        // pet's entity stays in the world unless removePet ran first.
        pets.put(p.getUniqueId(), pet);
    }

    public Collection<Pets> getPets() {
        // Returns a live view of the static map's values, so later map changes show through it.
        return pets.values();
    }

    @Override
    public void removePet(Player player) {
        if (pets.containsKey(player.getUniqueId())) {
            // The entity is despawned before its entry is dropped; a player with no entry is
            // ignored.
            pets.get(player.getUniqueId()).remove();
            pets.remove(player.getUniqueId());
        }
    }

    @Override
    public void spawn(Player player, EntityType type, String name) {
        registerPet(player, new Pets(player, type, name));
    }

}
