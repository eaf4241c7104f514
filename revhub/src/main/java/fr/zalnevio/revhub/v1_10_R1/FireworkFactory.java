/*
 * Implements the firework interface for v1_10_R1 by passing the location, effect and players
 * unchanged to EntityFirework.spawn.
 */
package fr.zalnevio.revhub.v1_10_R1;

import fr.zalnevio.revhub.interfaces.EntityFireworksI;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FireworkFactory implements EntityFireworksI {

    @Override
    public void spawn(Location location, FireworkEffect effect, Player... players) {
        EntityFirework.spawn(location, effect, players);
    }
}
