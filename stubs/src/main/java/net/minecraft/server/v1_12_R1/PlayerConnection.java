// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.ClientPacket;
import org.bukkit.craftbukkit.StandInPlayer;

public class PlayerConnection {
	private final StandInPlayer player;

	public PlayerConnection(StandInPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet<?> packet) {
		if (player.isOnline()) {
			((ClientPacket) packet).showTo(player);
		}
	}
}
