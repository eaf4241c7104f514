// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_10_R1;

import org.bukkit.craftbukkit.StandInPlayer;

public class EntityPlayer extends EntityLiving {
	public PlayerConnection playerConnection;

	public EntityPlayer(StandInPlayer player) {
		super(player);
		playerConnection = new PlayerConnection(player);
	}
}
