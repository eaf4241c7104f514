package fr.zalnevio.revhub.v1_11_R1;

import fr.zalnevio.revhub.interfaces.TabListI;

import java.lang.reflect.Field;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Version-bound tab list header and footer sender; every call goes through CraftBukkit and server
 * internals from one package version only.
 */
public class TabList implements TabListI, fr.zalnevio.revhub.interfaces.TabList
{

	public TabList()
	{
	}

	@Override
	public void sendTabList(Player player, String header, String footer)
	{
		// escape the texts so they stay plain JSON string values
		String safeHeader = String.valueOf(header).replace("\\", "\\\\").replace("\"", "\\\"");
		// Backslashes are doubled before quotes are escaped, so a"b becomes a\"b and not a\\"b. A
		// null text becomes "null".
		String safeFooter = String.valueOf(footer).replace("\\", "\\\\").replace("\"", "\\\"");
		IChatBaseComponent headerComponent = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeHeader + "\"}");
		IChatBaseComponent footerComponent = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeFooter + "\"}");
		// The header goes in through the constructor; only the footer needs reflection.
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(headerComponent);
		try
		{
			// The packet has no footer setter; the footer is its private field "b".
			Field footerField = packet.getClass().getDeclaredField("b");
			footerField.setAccessible(true);
			footerField.set(packet, footerComponent);
		}
		catch (Exception e)
		{
			// If the field lookup fails, the packet is still sent, with the header only.
			e.printStackTrace();
		}
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
