package fr.zalnevio.revhub.extra.music.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads a Note Block Studio song (.nbs, classic layout). Every number in the file is
 * little-endian; a string is an int length followed by that many bytes.
 */
public class NBSDecoder {

	/**
	 * Returns the song, or null when the file is missing or cannot be read.
	 */
	public static Song parse(File file) {
		try (InputStream in = new FileInputStream(file)) {
			DataInputStream dis = new DataInputStream(in);
			// This is the song's last tick. SongPlayer plays ticks 0 through this value.
			short length = readShort(dis);
			short height = readShort(dis);
			String title = readString(dis);
			String author = readString(dis);
			readString(dis); // original author
			readString(dis); // description
			// The file stores ticks per second times 100, so 1000 in the file gives a speed of 10.
			float speed = readShort(dis) / 100F;
			dis.readByte(); // auto-save
			dis.readByte(); // auto-save minutes
			dis.readByte(); // time signature
			readInt(dis); // minutes spent
			readInt(dis); // left clicks
			readInt(dis); // right clicks
			readInt(dis); // blocks added
			readInt(dis); // blocks removed
			readString(dis); // imported file name

			HashMap<Integer, Song.Layer> layerHashMap = new HashMap<Integer, Song.Layer>();
			// This starts at -1 so that a first jump of 1 lands on tick 0.
			int tick = -1;
			while (true) {
				short jumpTicks = readShort(dis);
				// A jump of 0 ends the note section, and the method returns without reading
				// anything after it.
				if (jumpTicks == 0) {
					break;
				}
				tick += jumpTicks;
				// This resets for every tick, so a first layer jump of 1 gives layer 0.
				int layer = -1;
				while (true) {
					short jumpLayers = readShort(dis);
					if (jumpLayers == 0) {
						break;
					}
					layer += jumpLayers;
					byte instrument = dis.readByte();
					byte key = dis.readByte();
					Song.Layer l = layerHashMap.get(layer);
					if (l == null) {
						l = new Song.Layer();
						layerHashMap.put(layer, l);
					}
					// A second note on the same layer and tick replaces the first.
					l.setNote(tick, new Song.Note(instrument, key));
				}
			}
			return new Song(length, height, title, author, speed, layerHashMap);
		} catch (IOException e) {
			// A truncated file raises EOFException, which is an IOException, so it also gives
			// null.
			return null;
		}
	}

	private static short readShort(DataInputStream dis) throws IOException {
		int byte1 = dis.readUnsignedByte();
		int byte2 = dis.readUnsignedByte();
		// The low byte comes first: bytes 0x10 0x27 give 10000. Values above 32767 wrap to
		// negative in the short.
		return (short) (byte1 | (byte2 << 8));
	}

	private static int readInt(DataInputStream dis) throws IOException {
		int byte1 = dis.readUnsignedByte();
		int byte2 = dis.readUnsignedByte();
		int byte3 = dis.readUnsignedByte();
		int byte4 = dis.readUnsignedByte();
		return byte1 | (byte2 << 8) | (byte3 << 16) | (byte4 << 24);
	}

	private static String readString(DataInputStream dis) throws IOException {
		byte[] bytes = new byte[readInt(dis)];
		dis.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
