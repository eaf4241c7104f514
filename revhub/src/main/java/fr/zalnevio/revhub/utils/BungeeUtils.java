package fr.zalnevio.revhub.utils;

import fr.zalnevio.revhub.RevHubPlus;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

public class BungeeUtils {

	/**
	 * Asks BungeeCord to move the player to the named server; the plugin must have registered the
	 * outgoing "BungeeCord" channel.
	 */
	public static void teleportPlayer(Player player, String server) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			// BungeeCord reads the subchannel Connect first and then the target server name, each
			// written as a length-prefixed UTF string.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch(IOException e) {
			e.printStackTrace();
		}
		player.sendPluginMessage(RevHubPlus.getPl(), "BungeeCord", b.toByteArray());
	}
}
