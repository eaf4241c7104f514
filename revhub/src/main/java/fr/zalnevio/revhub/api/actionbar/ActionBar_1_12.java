package fr.zalnevio.revhub.api.actionbar;

import fr.zalnevio.revhub.interfaces.ActionBar;

import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar_1_12 implements ActionBar {
	
	@Override
	public void sendActionBar(Player player, String title) {
		// escape the text so it stays a plain JSON string value
		String safeTitle = String.valueOf(title).replace("\\", "\\\\").replace("\"", "\\\"");
		IChatBaseComponent actionBar = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeTitle + "\"}");
		// The GAME_INFO position places the message in the action bar rather than the chat.
		PacketPlayOutChat actionb  = new PacketPlayOutChat(actionBar, ChatMessageType.GAME_INFO);
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(actionb);
	
	}
}
