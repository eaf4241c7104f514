// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_10_R1;

import org.bukkit.craftbukkit.ClientPacket;
import org.bukkit.craftbukkit.StandInPlayer;

public class PacketPlayOutPlayerListHeaderFooter implements Packet<Object>, ClientPacket {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter() {
	}

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
		this.a = header;
	}

	@Override
	public void showTo(StandInPlayer player) {
		player.show("tab list", "header " + (a == null ? "" : a.toPlainText()) + " | footer " + (b == null ? "" : b.toPlainText()));
	}
}
