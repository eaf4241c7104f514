package fr.zalnevio.revhub.extra.music.utils;

import fr.zalnevio.revhub.RevHubPlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plays a song to its players, one server tick at a time, at the song's tempo. It stops at the
 * song's end; with auto-destroy it then lets go of its players.
 */
public abstract class SongPlayer {

	protected Song song;
	protected short length;
	protected float speed;
	protected List<Player> players = new ArrayList<Player>();
	protected boolean playing = false;
	protected boolean autoDestroy = false;
	/** Position in the song, in song ticks; it moves by speed / 20 each server tick. */
	protected float position = 0;
	/** Last song tick played. */
	protected int tick = -1;
	private BukkitRunnable task;

	public SongPlayer(Song song) {
		this.song = song;
		this.length = song.getLength();
		this.speed = song.getSpeed();
	}

	/** Plays the notes of one song tick to one player. */
	public abstract void playTick(Player p, int tick);

	public void addPlayer(Player p) {
		// A player already listed is not added twice, but the map entry is still pointed here.
		if (!players.contains(p)) {
			players.add(p);
		}
		NoteBlockPlayerMain.playingSongs.put(p.getName(), this);
	}

	/** Stops the song for this player; with nobody left to hear it, it stops. */
	public void removePlayer(Player p) {
		players.remove(p);
		// The map entry is cleared only if it still points here, so a player moved to another song
		// keeps that mapping.
		if (NoteBlockPlayerMain.playingSongs.get(p.getName()) == this) {
			NoteBlockPlayerMain.playingSongs.remove(p.getName());
		}
		if (players.isEmpty()) {
			setPlaying(false);
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
		// The null check keeps a second setPlaying(true) from starting a second timer.
		if (playing && task == null) {
			task = new BukkitRunnable() {
				public void run() {
					nextTick();
				}
			};
			task.runTaskTimer(RevHubPlus.getPl(), 1L, 1L);
		} else if (!playing && task != null) {
			task.cancel();
			task = null;
		}
	}

	public void setAutoDestroy(boolean autoDestroy) {
		this.autoDestroy = autoDestroy;
	}

	/** Lets go of every player. */
	public void destroy() {
		setPlaying(false);
		// A copy is iterated because removePlayer changes players.
		for (Player p : new ArrayList<Player>(players)) {
			removePlayer(p);
		}
	}

	private void nextTick() {
		// This loop catches up with position. At speed 40, position gains 2 per server tick, so
		// two song ticks play per run. At speed 10, one plays every other run.
		while (tick < (int) position) {
			tick++;
			// Going past length stops the song here, so tick length is the last one heard.
			if (tick > length) {
				setPlaying(false);
				if (autoDestroy) {
					destroy();
				}
				return;
			}
			// A copy is iterated, so players can be added or removed while notes play.
			for (Player p : new ArrayList<Player>(players)) {
				playTick(p, tick);
			}
		}
		position += speed / 20F;
	}
}
