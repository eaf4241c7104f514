// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_11_R1;

import org.bukkit.craftbukkit.ClientPacket;
import org.bukkit.craftbukkit.StandInPlayer;

public class PacketPlayOutChat implements Packet<Object>, ClientPacket {
	private final IChatBaseComponent a;
	private final byte b;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this(component, (byte) 1);
	}

	/** Position 0 is chat, 1 system chat, 2 the action bar. */
	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.a = component;
		this.b = position;
	}

	@Override
	public void showTo(StandInPlayer player) {
		player.show(b == 2 ? "action bar" : "chat", a.toPlainText());
	}
}
