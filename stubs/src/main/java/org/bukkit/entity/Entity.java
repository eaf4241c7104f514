// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender {
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean teleport(Entity destination);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	boolean isOnGround();

	UUID getUniqueId();

	EntityType getType();

	void remove();

	boolean isDead();

	boolean isValid();

	Entity getPassenger();

	boolean setPassenger(Entity passenger);

	List<Entity> getPassengers();

	boolean eject();

	boolean isInsideVehicle();

	boolean leaveVehicle();

	Entity getVehicle();

	void setCustomName(String name);

	String getCustomName();

	void setCustomNameVisible(boolean flag);

	boolean isCustomNameVisible();

	void setInvulnerable(boolean flag);

	boolean isInvulnerable();

	void setGravity(boolean gravity);

	boolean hasGravity();

	int getEntityId();

	float getFallDistance();

	void setFallDistance(float distance);

	Server getServer();
}
