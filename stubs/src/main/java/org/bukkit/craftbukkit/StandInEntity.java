// Part of the stand-in for the Minecraft server (stubs/): an entity of the in-memory world, moved by its velocity each tick.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.StandInItemMeta;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class StandInEntity implements Entity {
	private static final AtomicInteger IDS = new AtomicInteger();
	protected final StandInWorld world;
	protected Location location;
	private final EntityType type;
	private final int id = IDS.incrementAndGet();
	private final UUID uuid;
	private Vector velocity = new Vector();
	private boolean dead, invulnerable, customNameVisible, gravity = true;
	private String customName;
	private StandInEntity passenger, vehicle;
	private float fallDistance;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	protected StandInEntity(StandInWorld world, Location location, EntityType type) {
		this(world, location, type, UUID.randomUUID());
	}

	protected StandInEntity(StandInWorld world, Location location, EntityType type, UUID uuid) {
		this.world = world;
		this.location = location.clone();
		this.location.setWorld(world);
		this.type = type;
		this.uuid = uuid;
	}

	/** An entity of the plain stand-in classes, for a type no server version's class covers. */
	static StandInEntity plain(StandInWorld world, Location at, EntityType type) {
		Class<?> c = type.getEntityClass();
		if (c == Snowball.class) {
			return new StandInSnowball(world, at);
		} else if (c == EnderPearl.class) {
			return new StandInEnderPearl(world, at);
		} else if (c == Egg.class) {
			return new StandInEgg(world, at);
		} else if (c == Firework.class) {
			return new StandInFirework(world, at);
		}
		return new StandInLivingEntity(world, at, type);
	}

	static String at(Location l) {
		return String.format("%.1f,%.1f,%.1f", l.getX(), l.getY(), l.getZ());
	}

	String describe() {
		return type + " #" + id + (customName == null ? "" : " \"" + customName + "\"") + " at " + at(location);
	}

	StandInServer server() {
		return world.getServer();
	}

	/** One tick: an entity with a velocity, or in the air, moves; it lands on a solid block. */
	void tick() {
		if (vehicle != null) {
			return;
		}
		boolean resting = velocity.getX() == 0 && velocity.getY() == 0 && velocity.getZ() == 0 && (isOnGround() || !gravity);
		if (resting) {
			return;
		}
		Location to = location.clone().add(velocity);
		Block hit = world.getBlockAt(to);
		if (hit.getType().isSolid() || to.getY() < 0) {
			if (hitBlock(hit)) {
				return;
			}
			to.setY(hit.getY() + 1);
			velocity = new Vector();
			fallDistance = 0;
		} else {
			if (gravity) {
				velocity.setY(velocity.getY() - 0.08);
				fallDistance += Math.max(0, location.getY() - to.getY());
			}
			velocity.multiply(0.98);
		}
		moveTo(to);
	}

	/** What the entity does on striking a solid block; true when it is gone. */
	boolean hitBlock(Block block) {
		return false;
	}

	void moveTo(Location to) {
		location = to;
		if (passenger != null) {
			passenger.location = to.clone().add(0, 1, 0);
		}
	}

	void setDead() {
		dead = true;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public boolean teleport(Location l) {
		// Here a rider cannot teleport, but a dead entity or one carrying a passenger can, and its
		// passenger stays behind; Bukkit refuses those two and dismounts a rider first.
		if (vehicle != null) {
			return false;
		}
		location = l.clone();
		if (location.getWorld() == null) {
			location.setWorld(world);
		}
		return true;
	}

	@Override
	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	@Override
	public Vector getVelocity() {
		return velocity.clone();
	}

	@Override
	public void setVelocity(Vector v) {
		velocity = v.clone();
	}

	@Override
	public boolean isOnGround() {
		Location below = location.clone().subtract(0, 0.01, 0);
		return location.getY() - Math.floor(location.getY()) < 0.01 && world.getBlockAt(below).getType().isSolid();
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public void remove() {
		dead = true;
		if (vehicle != null) {
			vehicle.passenger = null;
			vehicle = null;
		}
		world.removeEntity(this);
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public boolean isValid() {
		return !dead;
	}

	@Override
	public Entity getPassenger() {
		return passenger;
	}

	@Override
	public boolean setPassenger(Entity p) {
		// A null passenger throws here, where Bukkit returns false, and a passenger already riding
		// elsewhere is not taken off its old vehicle.
		eject();
		passenger = (StandInEntity) p;
		passenger.vehicle = this;
		passenger.location = location.clone().add(0, 1, 0);
		return true;
	}

	@Override
	public List<Entity> getPassengers() {
		return passenger == null ? Collections.<Entity>emptyList() : Collections.<Entity>singletonList(passenger);
	}

	@Override
	public boolean eject() {
		if (passenger == null) {
			return false;
		}
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	@Override
	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	@Override
	public boolean leaveVehicle() {
		return vehicle != null && vehicle.eject();
	}

	@Override
	public Entity getVehicle() {
		return vehicle;
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	@Override
	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	@Override
	public void setInvulnerable(boolean flag) {
		invulnerable = flag;
	}

	@Override
	public boolean isInvulnerable() {
		return invulnerable;
	}

	@Override
	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	@Override
	public boolean hasGravity() {
		return gravity;
	}

	@Override
	public int getEntityId() {
		return id;
	}

	@Override
	public float getFallDistance() {
		return fallDistance;
	}

	@Override
	public void setFallDistance(float distance) {
		fallDistance = distance;
	}

	@Override
	public Server getServer() {
		return server();
	}

	@Override
	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<MetadataValue>());
		values.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
		values.add(value);
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? new ArrayList<MetadataValue>(metadata.get(key)) : new ArrayList<MetadataValue>();
	}

	@Override
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key) && !metadata.get(key).isEmpty();
	}

	@Override
	public void removeMetadata(String key, Plugin owningPlugin) {
		if (metadata.containsKey(key)) {
			metadata.get(key).removeIf(v -> v.getOwningPlugin() == owningPlugin);
		}
	}

	@Override
	public void sendMessage(String message) {
	}

	@Override
	public void sendMessage(String[] messages) {
		for (String m : messages) {
			sendMessage(m);
		}
	}

	@Override
	public String getName() {
		// Without a custom name this gives the enum constant, such as ZOMBIE, where Bukkit gives
		// the game's own name for the type.
		return customName != null ? customName : type.name();
	}

	@Override
	public boolean hasPermission(String name) {
		// This is always false here; Bukkit grants an entity a registered permission whose default
		// is true.
		return false;
	}

	@Override
	public boolean isOp() {
		return false;
	}

	@Override
	public void setOp(boolean value) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + describe() + "}";
	}

	/** A thrown projectile: when it strikes a block it fires ProjectileHitEvent and is gone. */
	public static class StandInProjectile extends StandInEntity implements Projectile {
		private ProjectileSource shooter;

		protected StandInProjectile(StandInWorld world, Location at, EntityType type) {
			super(world, at, type);
		}

		@Override
		void tick() {
			for (StandInEntity e : new java.util.ArrayList<StandInEntity>(world.entitiesNear(location, 1.2))) {
				if (e != this && e != shooter && e instanceof StandInLivingEntity) {
					EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(this, e, EntityDamageEvent.DamageCause.PROJECTILE, 0);
					server().getPluginManager().callEvent(damage);
					landed(e, null);
					return;
				}
			}
			super.tick();
		}

		@Override
		boolean hitBlock(Block block) {
			landed(null, block);
			return true;
		}

		/** Where the projectile lands: what its kind does there, then ProjectileHitEvent, then it is gone. */
		void landed(Entity entity, Block block) {
			server().getPluginManager().callEvent(new ProjectileHitEvent(this, entity, block));
			if (!isDead()) {
				remove();
			}
		}

		@Override
		public ProjectileSource getShooter() {
			return shooter;
		}

		@Override
		public void setShooter(ProjectileSource source) {
			shooter = source;
		}
	}

	public static class StandInSnowball extends StandInProjectile implements Snowball {
		public StandInSnowball(StandInWorld world, Location at) {
			super(world, at, EntityType.SNOWBALL);
		}
	}

	public static class StandInEnderPearl extends StandInProjectile implements EnderPearl {
		public StandInEnderPearl(StandInWorld world, Location at) {
			super(world, at, EntityType.ENDER_PEARL);
		}

		@Override
		void landed(Entity entity, Block block) {
			// an ender pearl takes its thrower to where it lands, unless a listener cancels the teleport
			if (getShooter() instanceof StandInPlayer) {
				// Unlike the game, the thrower takes no fall damage from the pearl, and no
				// endermite can appear.
				StandInPlayer p = (StandInPlayer) getShooter();
				PlayerTeleportEvent event = new PlayerTeleportEvent(p, p.getLocation(), getLocation(), PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
				server().getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					p.teleport(event.getTo());
				}
			}
			super.landed(entity, block);
		}
	}

	public static class StandInEgg extends StandInProjectile implements Egg {
		public StandInEgg(StandInWorld world, Location at) {
			super(world, at, EntityType.EGG);
		}

		@Override
		void landed(Entity entity, Block block) {
			// an egg thrown by a player hatches a chick one time in eight, unless a listener says otherwise
			if (getShooter() instanceof StandInPlayer) {
				// Only a player's egg can hatch here, and then one chick; in the game any egg
				// hatches one time in eight, and one hatch in 32 gives four.
				PlayerEggThrowEvent event = new PlayerEggThrowEvent((StandInPlayer) getShooter(), this, Math.random() < 0.125);
				server().getPluginManager().callEvent(event);
				if (event.isHatching()) {
					((org.bukkit.entity.Ageable) world.spawnEntity(getLocation(), EntityType.CHICKEN)).setBaby();
				}
			}
			super.landed(entity, block);
		}
	}

	/** A dropped item. */
	public static class StandInItem extends StandInEntity implements Item {
		private ItemStack stack;
		private int pickupDelay;

		public StandInItem(StandInWorld world, Location at, ItemStack stack) {
			super(world, at, EntityType.DROPPED_ITEM);
			this.stack = stack.clone();
		}

		@Override
		String describe() {
			return super.describe() + " " + stack;
		}

		@Override
		public ItemStack getItemStack() {
			return stack.clone();
		}

		@Override
		public void setItemStack(ItemStack stack) {
			this.stack = stack.clone();
		}

		@Override
		public void setPickupDelay(int delay) {
			// The delay is only stored here; the game counts it down each tick.
			pickupDelay = delay;
		}

		@Override
		public int getPickupDelay() {
			return pickupDelay;
		}
	}

	/** A firework rocket: it rises and bursts after its power's flight time, showing its effects to the players near. */
	public static class StandInFirework extends StandInEntity implements Firework {
		private StandInItemMeta meta = new StandInItemMeta();
		private int life;

		public StandInFirework(StandInWorld world, Location at) {
			super(world, at, EntityType.FIREWORK);
			// The rise slows here by the shared 0.98 drag each tick, where the game's rocket
			// speeds up as it climbs.
			setVelocity(new Vector(0, 0.05, 0));
			setGravity(false);
		}

		@Override
		void tick() {
			super.tick();
			// The flight time is fixed here: with power 1 the rocket bursts on tick 27, once 26 is
			// exceeded; the game adds a random 0 to 11 ticks to 10 × (1 + power).
			if (++life > 10 * (1 + meta.getPower()) + 6) {
				detonate();
			}
		}

		@Override
		public FireworkMeta getFireworkMeta() {
			return meta.clone();
		}

		@Override
		public void setFireworkMeta(FireworkMeta meta) {
			this.meta = (StandInItemMeta) meta.clone();
		}

		/** Shows the burst to the given players. */
		public void showBurst(Player... players) {
			for (Player p : players) {
				((StandInPlayer) p).show("firework", meta.getEffects() + " at " + at(location));
			}
		}

		@Override
		public void detonate() {
			if (!isDead()) {
				// Every player of the world sees the burst here and nothing is hurt; in the game a
				// rocket with effects damages living entities near it.
				showBurst(world.getPlayers().toArray(new Player[0]));
				remove();
			}
		}
	}


}
