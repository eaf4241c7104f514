package fr.zalnevio.revhub.extra.music.utils;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Knows which song player each player hears (filled by SongPlayer.addPlayer), so that it can be
 * stopped for them.
 */
public class NoteBlockPlayerMain {

	/**
	 * Keyed by player name, each player maps to at most one song player: the one that added them
	 * last.
	 */
	static HashMap<String, SongPlayer> playingSongs = new HashMap<String, SongPlayer>();

	public static boolean isReceivingSong(Player player) {
		SongPlayer sp = playingSongs.get(player.getName());
		return sp != null && sp.isPlaying();
	}

	public static void stopPlaying(Player player) {
		SongPlayer sp = playingSongs.get(player.getName());
		if (sp != null) {
			sp.removePlayer(player);
		}
	}
}
