/*
 * Contract to spawn a pet of an entity type for a player, and remove it.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface PetI {
	void spawn(Player p, EntityType type, String str);
	void removePet(Player p);
}
