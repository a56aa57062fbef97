/*
 * Plays named looping tracks with one MediaPlayer each, kept in a map by name. Playing a track
 * that is already in the map does nothing, and stop releases its player. Disabling stops and
 * releases every player; enabling again starts nothing until the next play call.
 */
package com.zenvetix.andengine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Looping background music by name, from assets/music/<name>.wav. While music is disabled nothing
 * plays, and disabling it stops what is playing.
 */
public final class MusicManager {

	private static boolean enabled = true;
	private static final HashMap<String, MediaPlayer> players = new HashMap<String, MediaPlayer>();

	public static void enable(boolean enable) {
		enabled = enable;
		if (!enable) {
			// The names are copied first because stop removes entries from the map being walked.
			for (String name : players.keySet().toArray(new String[0])) {
				stop(name);
			}
		}
	}

	public static void play(String name) {
		if (!enabled || players.containsKey(name)) {
			return;
		}
		String file = "music/" + name + ".wav";
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor afd = WSWAndEngineActivity.getInstance().getAssets().openFd(file);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.setLooping(true);
			player.prepare();
		} catch (IOException e) {
			// The player is released before the failure is thrown, so a failed track never enters
			// the map.
			player.release();
			throw new RuntimeException("cannot play music asset " + file, e);
		}
		player.start();
		players.put(name, player);
	}

	public static void stop(String name) {
		MediaPlayer player = players.remove(name);
		if (player != null) {
			player.stop();
			player.release();
		}
	}
}
