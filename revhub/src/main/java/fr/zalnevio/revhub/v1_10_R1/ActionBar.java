/*
 * Sends text to a player's action bar on the v1_10_R1 server by wrapping it in a JSON chat
 * component and writing a chat packet straight to the player's connection.
 */
package fr.zalnevio.revhub.v1_10_R1;

import fr.zalnevio.revhub.interfaces.ActionBarI;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar implements ActionBarI {

    @Override
    public void sendActionBar(Player player, String title) {
        // escape the text so it stays a plain JSON string value
        String safeTitle = String.valueOf(title).replace("\\", "\\\\").replace("\"", "\\\"");
        // Backslashes are doubled before quotes are escaped, so the added escapes are not doubled
        // again; a"b becomes {"text": "a\"b"}.
        IChatBaseComponent actionBar = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + safeTitle + "\"}");
        PacketPlayOutChat actionb = new PacketPlayOutChat(actionBar, (byte)2);
        ((CraftPlayer)player).getHandle().playerConnection.sendPacket(actionb);
    }

}
