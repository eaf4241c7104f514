// Part of the stand-in for the Minecraft server (stubs/): a flat world (grass at y 63) held in memory.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Lazily builds and caches blocks by coordinate, keeps spawned entities in spawn order by id, and
 * prints each change through the server; beyond the clock and entity ticks nothing is simulated,
 * unlike CraftBukkit.
 */
public class StandInWorld implements World {
	public static final int GROUND = 63;
	private final StandInServer server;
	private final String name;
	private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();
	private final Map<Integer, StandInEntity> entities = new LinkedHashMap<Integer, StandInEntity>();
	private final Map<String, String> gameRules = new HashMap<String, String>();
	private long time;
	private boolean storm, thundering;
	private int weatherDuration, thunderDuration;

	StandInWorld(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		gameRules.put("doDaylightCycle", "true");
		gameRules.put("doWeatherCycle", "true");
	}

	StandInServer getServer() {
		return server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		StandInBlock block = blocks.get(key);
		if (block == null) {
			block = new StandInBlock(this, x, y, z, y > GROUND ? Material.AIR : y == GROUND ? Material.GRASS : Material.DIRT);
			blocks.put(key, block);
		}
		return block;
	}

	@Override
	public Block getBlockAt(Location l) {
		return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	void blockChanged(StandInBlock block) {
		server.print("[world] block " + block.getX() + "," + block.getY() + "," + block.getZ() + ": " + block.getType() + ":" + block.getData());
	}

	@Override
	public Location getSpawnLocation() {
		return new Location(this, 0.5, GROUND + 1, 0.5);
	}

	/** Makes the entity of a type, of this server version's class where it has one. */
	StandInEntity create(EntityType type, Location at, String playerName) {
		String simple = type == EntityType.PLAYER ? "Player" : type.getEntityClass() == null ? "" : type.getEntityClass().getSimpleName();
		String version = server.getVersion();
		try {
			Class<?> c = Class.forName("org.bukkit.craftbukkit." + version + ".entity.Craft" + simple);
			if (type == EntityType.PLAYER) {
				return (StandInEntity) c.getConstructor(StandInWorld.class, String.class).newInstance(this, playerName);
			}
			return (StandInEntity) c.getConstructor(StandInWorld.class, Location.class, EntityType.class).newInstance(this, at, type);
		} catch (ReflectiveOperationException e) {
			if (type == EntityType.PLAYER) {
				return new StandInPlayer(this, playerName);
			}
			return StandInEntity.plain(this, at, type);
		}
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		return spawnEntity(location, type, CreatureSpawnEvent.SpawnReason.CUSTOM);
	}

	Entity spawnEntity(Location location, EntityType type, CreatureSpawnEvent.SpawnReason reason) {
		StandInEntity e = create(type, location.clone(), null);
		if (e instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) e, reason);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				e.setDead();
				return reason == CreatureSpawnEvent.SpawnReason.CUSTOM ? e : null;
			}
		}
		addEntity(e);
		return e;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == clazz) {
				return (T) spawnEntity(location, type);
			}
		}
		throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
	}

	void addEntity(StandInEntity e) {
		entities.put(e.getEntityId(), e);
		if (!(e instanceof Player)) {
			server.print("[world] spawned " + e.describe());
		}
	}

	void removeEntity(StandInEntity e) {
		if (entities.remove(e.getEntityId()) != null && !(e instanceof Player)) {
			server.print("[world] removed " + e.describe());
		}
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities.values());
	}

	List<StandInEntity> entitiesNear(Location at, double distance) {
		List<StandInEntity> near = new ArrayList<StandInEntity>();
		for (StandInEntity e : entities.values()) {
			if (e.getLocation().distanceSquared(at) <= distance * distance) {
				near.add(e);
			}
		}
		return near;
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (StandInEntity e : entities.values()) {
			if (e instanceof Player) {
				players.add((Player) e);
			}
		}
		return players;
	}

	/**
	 * Only the clock and entities advance; weather durations never count down and doWeatherCycle
	 * is not read, unlike a real server, where storms and thunder end when their durations run
	 * out.
	 */
	void tick() {
		if (Boolean.parseBoolean(gameRules.get("doDaylightCycle"))) {
			time = (time + 1) % 24000;
		}
		for (StandInEntity e : new ArrayList<StandInEntity>(entities.values())) {
			if (!e.isDead()) {
				e.tick();
			}
		}
	}

	@Override
	public long getTime() {
		return time;
	}

	@Override
	public void setTime(long time) {
		this.time = time % 24000;
		server.print("[world] time: " + this.time);
	}

	@Override
	public boolean hasStorm() {
		return storm;
	}

	@Override
	public void setStorm(boolean storm) {
		this.storm = storm;
		server.print("[world] storm: " + storm);
	}

	@Override
	public int getWeatherDuration() {
		return weatherDuration;
	}

	@Override
	public void setWeatherDuration(int duration) {
		weatherDuration = duration;
	}

	@Override
	public boolean isThundering() {
		return thundering;
	}

	@Override
	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		server.print("[world] thundering: " + thundering);
	}

	@Override
	public int getThunderDuration() {
		return thunderDuration;
	}

	@Override
	public void setThunderDuration(int duration) {
		thunderDuration = duration;
	}

	/**
	 * Only the two rules set in the constructor have values; any other rule gives null here,
	 * unlike CraftBukkit, which gives a default for each known rule.
	 */
	@Override
	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	/**
	 * Stores any name and value and always returns true, unlike CraftBukkit, which returns false
	 * for a null value or an unknown rule.
	 */
	@Override
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		server.print("[world] game rule " + rule + ": " + value);
		return true;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		for (Player p : getPlayers()) {
			p.playSound(location, sound, volume, pitch);
		}
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		for (Player p : getPlayers()) {
			p.playEffect(location, effect, data);
		}
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) {
		spawnParticle(particle, location, count, 0, 0, 0, 1, null);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, 1, null);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
	}

	@Override
	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		for (Player p : getPlayers()) {
			p.spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, data);
		}
	}

	/**
	 * Only fires the event, with no source entity and an empty block list; unlike CraftBukkit, no
	 * block breaks and no entity is hurt.
	 */
	@Override
	public boolean createExplosion(Location loc, float power) {
		EntityExplodeEvent event = new EntityExplodeEvent(null, loc, new ArrayList<Block>(), power);
		server.getPluginManager().callEvent(event);
		server.print("[world] explosion at " + StandInEntity.at(loc) + (event.isCancelled() ? " cancelled" : ""));
		return !event.isCancelled();
	}
}
