// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_10_R1;

import org.bukkit.craftbukkit.ClientPacket;
import org.bukkit.craftbukkit.StandInEntity;
import org.bukkit.craftbukkit.StandInPlayer;

public class PacketPlayOutEntityStatus implements Packet<Object>, ClientPacket {
	private final Entity entity;
	private final byte status;

	public PacketPlayOutEntityStatus(Entity entity, byte status) {
		this.entity = entity;
		this.status = status;
	}

	@Override
	public void showTo(StandInPlayer player) {
		// status 17 is a firework rocket's burst
		if (status == 17 && entity.getBukkitEntity() instanceof StandInEntity.StandInFirework) {
			((StandInEntity.StandInFirework) entity.getBukkitEntity()).showBurst(player);
		} else {
			player.show("entity status", entity.getBukkitEntity().getType() + " " + status);
		}
	}
}
