/*
 * Wraps a MediaPlayer in a small state machine, IDLE to PREPARING to PLAYING or PAUSED and finally
 * RELEASED, with every change made under the object's lock. start builds the MediaPlayer and hooks
 * its prepared, completion and error callbacks; completion and error both go through finish, which
 * releases once and hands the listener call to the main thread. stop releases too but drops the
 * listener first, so finish finds nothing to tell. A player can't be restarted, since start only
 * acts from IDLE.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one clip, from a local file path or a URL, through a MediaPlayer. The listener hears the
 * end of playback and errors on the main thread; the player is released at either.
 */
public class AudioPlayer {

	/**
	 * Receives the end of playback, always on the main thread.
	 */
	public interface PlayListener {

		void onComplete(AudioPlayer player);

		void onError(AudioPlayer player, String errorMsg);
	}

	private static final int IDLE = 0;
	private static final int PREPARING = 1;
	private static final int PLAYING = 2;
	private static final int PAUSED = 3;
	private static final int RELEASED = 4;

	/**
	 * Posting through the main Looper is what puts listener calls on the main thread, whatever
	 * thread MediaPlayer called back on.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final String key;
	private final String source;
	private MediaPlayer mediaPlayer;
	private PlayListener playListener;
	private int state = IDLE;

	AudioPlayer(String key, String source, PlayListener playListener) {
		this.key = key;
		this.source = source;
		this.playListener = playListener;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Prepares the source asynchronously and starts as soon as it is ready.
	 */
	synchronized void start() {
		// Only the first call does anything; a released player stays released.
		if (state != IDLE) {
			return;
		}
		MediaPlayer player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				synchronized (AudioPlayer.this) {
					// A stop before preparation finished leaves the state RELEASED, so the
					// prepared callback of a released player does nothing.
					if (state != PREPARING) {
						return;
					}
					mp.start();
					state = PLAYING;
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish(null);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				finish("播放语音失败");
				// Returning true marks the error handled, so MediaPlayer doesn't also call the
				// completion listener.
				return true;
			}
		});
		mediaPlayer = player;
		// The state is set before setDataSource, so a failure there goes through finish like any
		// later error.
		state = PREPARING;
		try {
			player.setDataSource(source);
			player.prepareAsync();
		} catch (Exception e) {
			// finish runs here while start still holds the lock; the lock is reentrant, and the
			// listener is reached later through the handler, never from inside start.
			finish("播放语音失败");
		}
	}

	public synchronized boolean isPlaying() {
		return state == PLAYING;
	}

	public synchronized boolean isPaused() {
		return state == PAUSED;
	}

	public synchronized void pause() {
		if (state != PLAYING) {
			return;
		}
		// Pause and resume act only from the matching state, so calls while preparing or after
		// release are ignored.
		mediaPlayer.pause();
		state = PAUSED;
	}

	public synchronized void resume() {
		if (state != PAUSED) {
			return;
		}
		mediaPlayer.start();
		state = PLAYING;
	}

	/**
	 * Stops and releases without telling the listener.
	 */
	synchronized void stop() {
		playListener = null;
		release();
	}

	synchronized boolean isReleased() {
		return state == RELEASED;
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Release can run twice (stop after finish); the null check skips the second MediaPlayer
		// release.
		state = RELEASED;
	}

	private void finish(final String errorMsg) {
		final PlayListener listener;
		synchronized (this) {
			// The RELEASED check makes finish report at most once, even when error, completion and
			// stop race.
			if (state == RELEASED) {
				return;
			}
			release();
			// The listener is read and cleared inside the lock but called outside it, so the
			// callback may use this player or its manager without this lock held.
			listener = playListener;
			playListener = null;
		}
		if (listener == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (errorMsg == null) {
					listener.onComplete(AudioPlayer.this);
				} else {
					listener.onError(AudioPlayer.this, errorMsg);
				}
			}
		});
	}
}
