/*
 * Plays one-shot effects through a single SoundPool that is created on the first enabled play and
 * allows four streams at once. Each name's asset is loaded once and its pool ID is cached for
 * later plays.
 */
package com.zenvetix.andengine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short sounds by name, from assets/sound/<name>.wav, loaded on first play. Nothing plays while
 * sound is disabled.
 */
public final class SoundManager {

	private static boolean enabled = true;
	private static SoundPool soundPool;
	private static final HashMap<String, Integer> sounds = new HashMap<String, Integer>();

	public static void enable(boolean enable) {
		enabled = enable;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void play(String name) {
		if (!enabled) {
			return;
		}
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		}
		Integer soundID = sounds.get(name);
		if (soundID == null) {
			String file = "sound/" + name + ".wav";
			try (AssetFileDescriptor afd = WSWAndEngineActivity.getInstance().getAssets().openFd(file)) {
				// load begins loading and returns the sample ID at once.
				soundID = soundPool.load(afd, 1);
			} catch (IOException e) {
				throw new RuntimeException("missing sound asset " + file, e);
			}
			sounds.put(name, soundID);
		}
		// Plays at full volume on both channels, priority 0, no loop, normal rate.
		soundPool.play(soundID, 1, 1, 0, 0, 1);
	}
}
