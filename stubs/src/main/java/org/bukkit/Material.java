// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit;

/**
 * Only the materials that RevHub names, and the few blocks the stand-in world is made of.
 */
public enum Material {
	AIR(true), STONE(true), GRASS(true), DIRT(true), WOOL(true), LEAVES(true), SLIME_BLOCK(true), IRON_FENCE(true),
	STAINED_CLAY(true), STAINED_GLASS(true), CHEST(true), ENDER_CHEST(true), SIGN_POST(true), WALL_SIGN(true),
	STAINED_GLASS_PANE(true), RED_ROSE(true), ARROW(false), BARRIER(true), BOOK(false), BOOK_AND_QUILL(false),
	COOKED_CHICKEN(false), DIAMOND_BARDING(false), IRON_BARDING(false), FIREWORK(false), GOLDEN_CARROT(false),
	GOLD_RECORD(false), INK_SACK(false), MONSTER_EGG(false), PAPER(false), REDSTONE_COMPARATOR(false), SIGN(false),
	SKULL_ITEM(false), SNOW_BALL(false), ENDER_PEARL(false), EGG(false), COMPASS(false), WATCH(false), NETHER_STAR(false),
	EMERALD(false), DIAMOND(false), DIAMOND_SWORD(false), DIAMOND_HOE(false), BLAZE_ROD(false), IRON_HOE(false),
	GOLD_HOE(false), STICK(false), FEATHER(false), BONE(false), JUKEBOX(true), NOTE_BLOCK(true), SULPHUR(false),
	GHAST_TEAR(false), BED(false), GRASS_PATH(true), TNT(true), SADDLE(false), SLIME_BALL(false), MAGMA_CREAM(false);

	private final boolean block;

	Material(boolean block) {
		this.block = block;
	}

	public boolean isBlock() {
		return block;
	}

	/** Whether an entity stands on this block (the stand-in's plain rule: any block but air, signs and flowers). */
	public boolean isSolid() {
		return block && this != AIR && this != SIGN_POST && this != WALL_SIGN && this != RED_ROSE;
	}

	public static Material getMaterial(String name) {
		try {
			// toUpperCase makes this lookup ignore case; Bukkit's getMaterial matches only the
			// exact name.
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static Material matchMaterial(String name) {
		return getMaterial(name.trim().replace(' ', '_'));
	}
}
