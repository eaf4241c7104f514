// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit.potion;

/**
 * Only three of Bukkit's many effect types exist here.
 */
public final class PotionEffectType {
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
