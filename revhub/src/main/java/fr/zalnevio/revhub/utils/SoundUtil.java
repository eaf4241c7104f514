package fr.zalnevio.revhub.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Plays a sound for everyone near a place, or for one player only.
 */
public class SoundUtil {

	/**
	 * Every player close enough to the location hears it, since the sound is played in the world.
	 */
	public static void playSound(Location location, Sounds sound, float volume, float pitch) {
		location.getWorld().playSound(location, sound.bukkitSound(), volume, pitch);
	}

	/**
	 * Only this player hears it, at their own location.
	 */
	public static void playSound(Player player, Sounds sound, float volume, float pitch) {
		player.playSound(player.getLocation(), sound.bukkitSound(), volume, pitch);
	}
}
