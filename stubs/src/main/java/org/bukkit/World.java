// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	Location getSpawnLocation();

	Entity spawnEntity(Location location, EntityType type);

	<T extends Entity> T spawn(Location location, Class<T> clazz);

	List<Entity> getEntities();

	List<Player> getPlayers();

	long getTime();

	void setTime(long time);

	boolean hasStorm();

	void setStorm(boolean storm);

	int getWeatherDuration();

	void setWeatherDuration(int duration);

	boolean isThundering();

	void setThundering(boolean thundering);

	int getThunderDuration();

	void setThunderDuration(int duration);

	String getGameRuleValue(String rule);

	boolean setGameRuleValue(String rule, String value);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);

	void spawnParticle(Particle particle, Location location, int count);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

	boolean createExplosion(Location loc, float power);
}
