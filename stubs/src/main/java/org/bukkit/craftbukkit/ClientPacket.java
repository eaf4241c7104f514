// Part of the stand-in for the Minecraft server (stubs/): a packet to a player's client, shown on the console.
package org.bukkit.craftbukkit;

public interface ClientPacket {
	void showTo(StandInPlayer player);
}
