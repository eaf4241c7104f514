package fr.zalnevio.revhub.v1_12_R1;

import fr.zalnevio.revhub.interfaces.TitleI;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Version-bound title sender; every call goes through CraftBukkit and server internals from
 * one package version only.
 */
public class Title implements TitleI, fr.zalnevio.revhub.interfaces.Title
{

	public Title()
	{
	}

	@Override
	public void sendTitle(Player player, String title, String subtitle, int time)
	{
		// escape the texts so they stay plain JSON string values
		String safeTitle = String.valueOf(title).replace("\\", "\\\\").replace("\"", "\\\"");
		// Backslashes are doubled before quotes are escaped, so a"b becomes a\"b and not a\\"b. A
		// null text becomes "null".
		String safeSubtitle = String.valueOf(subtitle).replace("\\", "\\\\").replace("\"", "\\\"");
		IChatBaseComponent titleComponent = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeTitle + "\"}");
		IChatBaseComponent subtitleComponent = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeSubtitle + "\"}");
		// The given time, in ticks, is used for the fade in, the stay and the fade out.
		PacketPlayOutTitle times = new PacketPlayOutTitle(time, time, time);
		// With time 20 the title fades in for 1 s, stays 1 s and fades out for 1 s, 3 s in all.
		// The times packet is sent first so these timings are set before the title shows.
		PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleComponent);
		PacketPlayOutTitle subtitlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitleComponent);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(times);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlePacket);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(subtitlePacket);
	}
}
