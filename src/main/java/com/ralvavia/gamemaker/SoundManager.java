/*
 * Wraps one SoundPool of up to four streams. initSounds builds the pool and keeps the context, so
 * it must come before addSound, which loads a raw resource and maps the game's index to the pool's
 * sound id. playSound looks that index up.
 */
package com.ralvavia.gamemaker;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short game sounds, loaded once into a SoundPool and played by the index they were added with.
 */
public class SoundManager {

	private SoundPool soundPool;
	private Context context;
	/**
	 * Index given by the game -> id returned by SoundPool.load.
	 */
	private final SparseIntArray sons = new SparseIntArray();

	public void initSounds(Context context) {
		this.context = context;
		soundPool = new SoundPool.Builder()
				.setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
	}

	public void addSound(int index, int rawId) {
		// Adding twice with the same index replaces the mapping. SoundPool loads in the
		// background, so a sound played before its load finishes may stay silent.
		sons.put(index, soundPool.load(context, rawId, 1));
	}

	/**
	 * Plays only while sound is on in ApplicationContext; an index never added plays nothing.
	 */
	public void playSound(int index) {
		if (ApplicationContext.getInstance().isSound() && sons.indexOfKey(index) >= 0) {
			// Full volume on both channels, priority 1, no loop (0) and normal rate (1).
			soundPool.play(sons.get(index), 1f, 1f, 1, 0, 1f);
		}
	}
}
