// Part of the stand-in for the Minecraft server (stubs/): this server version's internal class that RevHub uses.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.ClientPacket;
import org.bukkit.craftbukkit.StandInPlayer;

public class PacketPlayOutTitle implements Packet<Object>, ClientPacket {
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES, CLEAR, RESET
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	/**
	 * The stub encodes nothing; instead it shows the player one text line: the tick counts for
	 * TIMES, otherwise the lowercased action and the plain text.
	 */
	@Override
	public void showTo(StandInPlayer player) {
		if (action == EnumTitleAction.TIMES) {
			player.show("title times", fadeIn + "/" + stay + "/" + fadeOut + " ticks");
		} else {
			player.show(action.name().toLowerCase(), text == null ? "" : text.toPlainText());
		}
	}
}
