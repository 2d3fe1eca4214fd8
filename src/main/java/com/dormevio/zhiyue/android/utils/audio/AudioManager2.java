/*
 * Owns the AudioPlayers of one screen in a map keyed by caller-chosen keys, with all access
 * guarded by the map's lock. play wraps the caller's listener so that a finished or failed player
 * removes itself before the caller hears of it, and clears the map of earlier players before
 * adding the new one. recycle empties the map the same way; players stopped there never call back.
 */
package com.dormevio.zhiyue.android.utils.audio;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the players of one screen, each under a key (a file path or a voice id). Only one
 * plays at a time: starting a clip stops and drops every other player. A player leaves the
 * manager when its clip ends or fails.
 */
public class AudioManager2 {

	private final Map<String, AudioPlayer> players = new LinkedHashMap<String, AudioPlayer>();

	/**
	 * Plays source (a local path or a URL) under key, after stopping all other players.
	 */
	public AudioPlayer play(String key, String source, final AudioPlayer.PlayListener listener) {
		AudioPlayer player = new AudioPlayer(key, source, new AudioPlayer.PlayListener() {
			@Override
			public void onComplete(AudioPlayer player) {
				remove(player);
				if (listener != null) {
					listener.onComplete(player);
				}
			}

			@Override
			public void onError(AudioPlayer player, String errorMsg) {
				remove(player);
				if (listener != null) {
					listener.onError(player, errorMsg);
				}
			}
		});
		synchronized (players) {
			stopAll();
			// A new player under an existing key replaces the old entry, which stopAll has already
			// stopped.
			players.put(key, player);
		}
		// start runs outside the map lock, so setting up the MediaPlayer doesn't block other calls
		// on the manager.
		player.start();
		return player;
	}

	public AudioPlayer getPlayer(String key) {
		synchronized (players) {
			return players.get(key);
		}
	}

	public int size() {
		synchronized (players) {
			return players.size();
		}
	}

	/**
	 * Stops and releases every player, e.g. when the screen goes away.
	 */
	public void recycle() {
		synchronized (players) {
			stopAll();
		}
	}

	private void stopAll() {
		Iterator<AudioPlayer> it = players.values().iterator();
		while (it.hasNext()) {
			// stop clears the player's listener before releasing, so a stopped player never calls
			// remove or the caller's listener.
			it.next().stop();
			it.remove();
		}
	}

	private void remove(AudioPlayer player) {
		synchronized (players) {
			// The identity check keeps a late callback of an old player from removing a newer
			// player stored under the same key.
			if (players.get(player.getKey()) == player) {
				players.remove(player.getKey());
			}
		}
	}
}
