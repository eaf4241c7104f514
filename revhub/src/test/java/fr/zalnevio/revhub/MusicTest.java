/*
 * Tests the music menu by writing small .nbs files into the plug-in's songs folder, picking a song
 * through clicks and counting the sound lines printed on later server ticks. The song and longSong
 * helpers build the files byte by byte. One helper gives a few notes with known pitches, the other
 * gives one note per tick over forty ticks, so counts over a span of ticks show whether a song is
 * still playing, has stopped, or runs twice. sounds keeps only the sound lines of a run's output.
 */
package fr.zalnevio.revhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MusicTest {

	/** An .nbs song at 10 song ticks a second, one layer: the notes are given as tick, instrument, key. */
	static byte[] song(int... notes) {
		// Each note writes 8 bytes, at most 3 per int of notes, and the header plus the end marker
		// take 51 bytes, so 64 leaves room; copyOf then trims the unused tail.
		ByteBuffer b = ByteBuffer.allocate(64 + notes.length * 3).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) notes[notes.length - 3]).putShort((short) 1).putInt(0).putInt(0).putInt(0).putInt(0);
		// 1000 is the tempo in hundredths, giving the 10 song ticks a second of the doc comment;
		// the four empty strings before it and the six ints after it fill the remaining header
		// fields with zeros.
		b.putShort((short) 1000).put(new byte[3]).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
		// Starting from -1 makes the first jump equal the tick plus one. For song(0, 0, 45, 2, 1,
		// 57, 4, 4, 33) the jumps are 1, 2 and 2.
		int last = -1;
		for (int i = 0; i < notes.length; i += 3) {
			// Each tick gets one note on layer 1, and the trailing zero short ends that tick's
			// layer list.
			b.putShort((short) (notes[i] - last)).putShort((short) 1).put((byte) notes[i + 1]).put((byte) notes[i + 2]).putShort((short) 0);
			last = notes[i];
		}
		// A zero tick jump ends the note section.
		b.putShort((short) 0);
		return Arrays.copyOf(b.array(), b.position());
	}

	/** A song of one harp note (pitch 1.0) on each of its forty ticks. */
	static byte[] longSong() {
		int[] notes = new int[120];
		for (int t = 0; t < 40; t++) {
			// Only the key is set; the instrument slot stays 0, and together with key 45 that
			// gives the harp at pitch 1.0.
			notes[t * 3 + 2] = 45;
			notes[t * 3] = t;
		}
		return song(notes);
	}

	static List<String> sounds(List<String> out) {
		return out.stream().filter(l -> l.contains("sound:")).collect(Collectors.toList());
	}

	@Test
	void picksASongAndHearsItNoteByNoteUntilItsEnd() throws Exception {
		try (Hub hub = Hub.start()) {
			Files.write(hub.data("songs/LetItGo.nbs").toPath(), song(0, 0, 45, 2, 1, 57, 4, 4, 33));
			hub.run("join Alice op", "hold Alice 5", "use Alice");
			String picked = hub.text("click Alice 23");
			assertTrue(picked.contains("[Alice] chat: [RevHub] You have choose the music LET IT GO !"), picked);
			// song tick 0 on the first server tick, then one song tick each two server ticks
			assertEquals(Arrays.asList("[Alice] sound: BLOCK_NOTE_HARP volume 1.0 pitch 1.000"), sounds(hub.run("tick 2")));
			assertEquals(Arrays.asList("[Alice] sound: BLOCK_NOTE_BASS volume 1.0 pitch 2.000",
					"[Alice] sound: BLOCK_NOTE_HAT volume 1.0 pitch 0.500"), sounds(hub.run("tick 40")));
			// The last note sits at song tick 4, so nothing is heard after it; stopping then
			// reports that nothing is playing.
			assertTrue(sounds(hub.run("tick 40")).isEmpty());
			String stop = hub.text("use Alice", "click Alice 40");
			assertTrue(stop.contains("[RevHub] Anything is playing !"), stop);
		}
	}

	@Test
	void stopTheMusicOrAnotherPickCutsTheSongShort() throws Exception {
		try (Hub hub = Hub.start()) {
			Files.write(hub.data("songs/LetItGo.nbs").toPath(), longSong());
			hub.run("join Alice op", "hold Alice 5", "use Alice", "click Alice 23");
			// One song tick per two server ticks, so 6 server ticks give 3 of the forty notes.
			assertEquals(3, sounds(hub.run("tick 6")).size());
			String stop = hub.text("use Alice", "click Alice 40");
			assertTrue(stop.contains("[Alice] chat: [RevHub] The song has been stopped !"), stop);
			assertTrue(sounds(hub.run("tick 100")).isEmpty());

			hub.run("use Alice", "click Alice 23", "tick 6", "use Alice", "click Alice 23");
			// the first song stops: one note every two ticks, not two
			assertEquals(5, sounds(hub.run("tick 10")).size());
		}
	}

	@Test
	void stopTheMusicAsksAboutTheClickingPlayersOwnSong() throws Exception {
		try (Hub hub = Hub.start()) {
			Files.write(hub.data("songs/Radioactive.nbs").toPath(), longSong());
			Files.write(hub.data("songs/LetItGo.nbs").toPath(), song(0, 0, 45));
			hub.run("join Alice op", "join Bob op", "hold Alice 5", "hold Bob 5", "use Bob", "click Bob 31", "use Alice", "click Alice 23",
					"tick 10");
			String stop = hub.text("use Bob", "click Bob 40");
			assertTrue(stop.contains("[Bob] chat: [RevHub] The song has been stopped !"), stop);
			assertTrue(sounds(hub.run("tick 20")).isEmpty());

			// the other way round: Alice's song is over when Bob's starts, and her stop leaves his song playing
			hub.run("use Alice", "click Alice 23", "tick 10", "use Bob", "click Bob 31");
			String nothing = hub.text("use Alice", "click Alice 40");
			assertTrue(nothing.contains("[Alice] chat: [RevHub] Anything is playing !"), nothing);
			List<String> notes = sounds(hub.run("tick 10"));
			// Ten ticks of Bob's song give 5 notes, and every one is sent to Bob alone.
			assertTrue(notes.size() == 5 && notes.stream().allMatch(l -> l.startsWith("[Bob]")), notes.toString());
		}
	}

	@Test
	void aSongNeedsItsNodeOrTheWildcard() throws Exception {
		try (Hub hub = Hub.start()) {
			Files.write(hub.data("songs/LetItGo.nbs").toPath(), longSong());
			hub.run("join Bob", "hold Bob 5", "use Bob");
			// Bob is not op and has no music permission, so the pick is refused and no sound
			// follows in the next ten ticks.
			String refused = hub.text("click Bob 23", "tick 10");
			assertTrue(refused.contains("[Bob] chat: [RevHub] You don't have the permission to do that !"), refused);
			assertTrue(!refused.contains("sound:"), refused);
			hub.run("perm Bob revhub.music.letitgo");
			// With the node for this one song, ten ticks now give 5 notes.
			assertEquals(5, sounds(hub.run("click Bob 23", "tick 10")).size());
			// another song's node is not enough
			String other = hub.text("use Bob", "click Bob 11");
			assertTrue(other.contains("You don't have the permission to do that !"), other);
		}
	}
}
