/*
 * Contract to spawn a firework effect at a location for any number of players.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface EntityFireworksI {
	void spawn(Location loc, FireworkEffect fe, Player... player);
}
