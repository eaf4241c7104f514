/*
 * Contract to spawn a mount of an entity type for a player, and remove it.
 */
package fr.zalnevio.revhub.interfaces;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface MountI {
	void spawn(Player p, EntityType type, String str);
	void removeMount(Player p);
}
