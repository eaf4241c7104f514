// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.ClientPacket;
import org.bukkit.craftbukkit.StandInPlayer;

public class PacketPlayOutChat implements Packet<Object>, ClientPacket {
	private final IChatBaseComponent a;
	private final ChatMessageType b;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this(component, ChatMessageType.SYSTEM);
	}

	public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
		this.a = component;
		this.b = type;
	}

	@Override
	public void showTo(StandInPlayer player) {
		player.show(b == ChatMessageType.GAME_INFO ? "action bar" : "chat", a.toPlainText());
	}
}
