package fr.zalnevio.revhub.v1_12_R1;

import fr.zalnevio.revhub.interfaces.ActionBarI;

import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Version-bound action bar sender; every call goes through CraftBukkit and server internals from
 * one package version only.
 */
public class ActionBar implements ActionBarI
{

	public ActionBar()
	{
	}

	@Override
	public void sendActionBar(Player player, String title)
	{
		// escape the text so it stays a plain JSON string value
		String safeTitle = String.valueOf(title).replace("\\", "\\\\").replace("\"", "\\\"");
		IChatBaseComponent actionBar = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeTitle + "\"}");
		// The GAME_INFO position places the message in the action bar slot instead of the chat
		// window.
		PacketPlayOutChat actionb = new PacketPlayOutChat(actionBar, ChatMessageType.GAME_INFO);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(actionb);
	}
}
