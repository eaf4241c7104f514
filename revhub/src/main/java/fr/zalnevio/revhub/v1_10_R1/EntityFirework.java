package fr.zalnevio.revhub.v1_10_R1;

import net.minecraft.server.v1_10_R1.PacketPlayOutEntityStatus;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Makes a firework with the given effect burst at once at a location, shown to the given players.
 */
public class EntityFirework {

    public static void spawn(Location location, FireworkEffect effect, Player... players) {
        // A real entity is spawned so that the status packet has an entity to point at.
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(effect);
        firework.setFireworkMeta(meta);
        // Entity status 17 makes the client explode the firework right away.
        PacketPlayOutEntityStatus status = new PacketPlayOutEntityStatus(((CraftFirework) firework).getHandle(), (byte) 17);
        // With no players given, every online player sees the burst.
        if (players.length == 0) {
            players = Bukkit.getOnlinePlayers().toArray(new Player[0]);
        }
        // Each player must be a CraftPlayer of this package version for the cast to succeed.
        for (Player p : players) {
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(status);
        }
        // The entity is removed once the packets are out, so only players who got the packet see
        // the burst.
        firework.remove();
    }
}
