package fr.zalnevio.revhub.extra.music.utils;

import java.util.HashMap;

/**
 * What an .nbs file holds: its header and, per layer, the note played at each tick.
 */
public class Song {

	private short length;
	private short height;
	private String title;
	private String author;
	private float speed;
	/**
	 * Keys are layer indexes from the file. A layer without notes has no entry.
	 */
	private HashMap<Integer, Layer> layerHashMap;

	public Song(short length, short height, String title, String author, float speed,
			HashMap<Integer, Layer> layerHashMap) {
		this.length = length;
		this.height = height;
		this.title = title;
		this.author = author;
		this.speed = speed;
		this.layerHashMap = layerHashMap;
	}

	/** Last tick of the song. */
	public short getLength() {
		return length;
	}

	/**
	 * The number of entries in layerHashMap comes from the notes, not from this header value.
	 */
	public short getHeight() {
		return height;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	/** Song ticks per second (the file's tempo divided by 100). */
	public float getSpeed() {
		return speed;
	}

	public HashMap<Integer, Layer> getLayerHashMap() {
		return layerHashMap;
	}

	/**
	 * One layer of the song: the note it plays at each tick, keyed by tick.
	 */
	public static class Layer {

		/**
		 * A tick with no note on this layer has no entry, so getNote returns null for it.
		 */
		private HashMap<Integer, Note> notesAtTicks = new HashMap<Integer, Note>();

		public Note getNote(int tick) {
			return notesAtTicks.get(tick);
		}

		public void setNote(int tick, Note note) {
			// This replaces any note already stored at that tick.
			notesAtTicks.put(tick, note);
		}
	}

	/**
	 * A note: its instrument (0 to 4) and its key (semitones from A0).
	 */
	public static class Note {

		private byte instrument;
		private byte key;

		public Note(byte instrument, byte key) {
			this.instrument = instrument;
			this.key = key;
		}

		public byte getInstrument() {
			return instrument;
		}

		public byte getKey() {
			return key;
		}
	}
}
