// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.entity;

/**
 * Only the entity types that RevHub names, and those the stand-in spawns for it.
 */
public enum EntityType {
	DROPPED_ITEM("item", Item.class), ENDER_PEARL("ender_pearl", EnderPearl.class), SNOWBALL("snowball", Snowball.class),
	EGG("egg", Egg.class), FIREWORK("fireworks_rocket", Firework.class), PLAYER("player", Player.class),
	BAT("bat", LivingEntity.class), BLAZE("blaze", LivingEntity.class), CAVE_SPIDER("cave_spider", LivingEntity.class),
	CHICKEN("chicken", Chicken.class), COW("cow", Cow.class), CREEPER("creeper", LivingEntity.class),
	ENDERMAN("enderman", LivingEntity.class), ENDER_DRAGON("ender_dragon", LivingEntity.class),
	GHAST("ghast", LivingEntity.class), GIANT("giant", LivingEntity.class), GUARDIAN("guardian", LivingEntity.class),
	HORSE("horse", LivingEntity.class), IRON_GOLEM("villager_golem", LivingEntity.class),
	MAGMA_CUBE("magma_cube", LivingEntity.class), MUSHROOM_COW("mooshroom", LivingEntity.class),
	OCELOT("ocelot", Ocelot.class), PIG("pig", Pig.class), PIG_ZOMBIE("zombie_pigman", LivingEntity.class),
	RABBIT("rabbit", Rabbit.class), SHEEP("sheep", Sheep.class), SHULKER("shulker", LivingEntity.class),
	SKELETON("skeleton", LivingEntity.class), SLIME("slime", LivingEntity.class), SPIDER("spider", LivingEntity.class),
	VILLAGER("villager", Villager.class), WITCH("witch", LivingEntity.class), WOLF("wolf", Wolf.class),
	ZOMBIE("zombie", LivingEntity.class), ARMOR_STAND("armor_stand", LivingEntity.class), UNKNOWN(null, null);

	private final String name;
	private final Class<? extends Entity> clazz;

	EntityType(String name, Class<? extends Entity> clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	@Deprecated
	public String getName() {
		return name;
	}

	/**
	 * Most mobs here, such as BLAZE or ZOMBIE, give the bare LivingEntity interface, where Bukkit
	 * gives a specific one such as Blaze or Zombie.
	 */
	public Class<? extends Entity> getEntityClass() {
		return clazz;
	}

	public boolean isAlive() {
		return clazz != null && LivingEntity.class.isAssignableFrom(clazz);
	}

	@Deprecated
	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type.name != null && type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
