package fr.zalnevio.revhub.utils;

import org.bukkit.Sound;

/**
 * The plug-in's names for the sounds it plays, each tied to the server's sound of 1.10 to 1.12.
 */
public enum Sounds {
	/**
	 * A constant missing from the running server's Sound enum makes this enum fail to load.
	 */
	CHICKEN_EGG_POP(Sound.ENTITY_CHICKEN_EGG),
	CHICKEN_IDLE(Sound.ENTITY_CHICKEN_AMBIENT),
	CAT_PURREOW(Sound.ENTITY_CAT_PURREOW),
	GHAST_SCREAM(Sound.ENTITY_GHAST_SCREAM);

	private final Sound sound;

	Sounds(Sound sound) {
		this.sound = sound;
	}

	public Sound bukkitSound() {
		return sound;
	}
}
