// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_11_R1;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {
	String toPlainText();

	class ChatSerializer {
		/** Reads a chat component from its JSON text. */
		public static IChatBaseComponent a(String json) {
			String text = BaseComponent.toLegacyText(ComponentSerializer.parse(json));
			return () -> text;
		}
	}
}
