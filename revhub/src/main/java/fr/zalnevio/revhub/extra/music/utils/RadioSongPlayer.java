package fr.zalnevio.revhub.extra.music.utils;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays the song to each of its players where they stand, with the note-block sounds.
 */
public class RadioSongPlayer extends SongPlayer {

	public RadioSongPlayer(Song song) {
		super(song);
	}

	@Override
	public void playTick(Player p, int tick) {
		// Every layer is checked, so notes on different layers at the same tick play together.
		for (Song.Layer layer : song.getLayerHashMap().values()) {
			Song.Note note = layer.getNote(tick);
			if (note == null) {
				continue;
			}
			// Key 45 (A4) is the note block's pitch 1.0; twelve keys up doubles it.
			float pitch = (float) Math.pow(2.0D, (note.getKey() - 45) / 12.0D);
			p.playSound(p.getLocation(), getSound(note.getInstrument()), 1F, pitch);
		}
	}

	private static Sound getSound(byte instrument) {
		switch (instrument) {
		case 1:
			return Sound.BLOCK_NOTE_BASS;
		case 2:
			return Sound.BLOCK_NOTE_BASEDRUM;
		case 3:
			return Sound.BLOCK_NOTE_SNARE;
		case 4:
			return Sound.BLOCK_NOTE_HAT;
		// Instrument 0, and any value outside 1 to 4, falls back to the harp.
		default:
			return Sound.BLOCK_NOTE_HARP;
		}
	}
}
