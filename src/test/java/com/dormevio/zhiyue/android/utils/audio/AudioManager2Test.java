/*
 * Drives AudioManager2 and AudioRecorder under Robolectric, where ShadowMediaPlayer stands in for
 * playback and the main looper runs only when idled. The manager tracks players by key: starting a
 * second clip drops the first, and a clip that completes or fails leaves the manager. The manager
 * then tells its PlayListener on the main thread. The recorder is started, given simulated time
 * and stopped, and its duration is read in whole seconds.
 */
package com.dormevio.zhiyue.android.utils.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * One clip plays at a time; a finished clip leaves the manager and its listener hears it on the
 * main thread; a recording session measures whole seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioManager2Test {

	/**
	 * Registers a duration in millis and a zero preparation delay for the path, so the shadow
	 * player can prepare and later complete the clip. A path never registered, like missing.amr
	 * below, cannot be played.
	 */
	private static void addClip(String path, int millis) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	@Test
	public void startingAClipStopsTheOtherAndFinishedClipsLeave() {
		addClip("/sdcard/a.amr", 2000);
		addClip("/sdcard/b.amr", 2000);
		final List<String> events = new ArrayList<String>();
		AudioPlayer.PlayListener listener = new AudioPlayer.PlayListener() {
			@Override
			public void onComplete(AudioPlayer player) {
				events.add("done " + player.getKey());
			}

			@Override
			public void onError(AudioPlayer player, String errorMsg) {
				events.add("error " + player.getKey());
			}
		};
		AudioManager2 manager = new AudioManager2();
		manager.play("a", "/sdcard/a.amr", listener);
		AudioPlayer b = manager.play("b", "/sdcard/b.amr", listener);
		// Runs the main-thread work posted by play() so both starts, and the stop of "a", take
		// effect.
		shadowOf(Looper.getMainLooper()).idle();

		// Starting "b" removed "a", so only one player is left.
		assertEquals(1, manager.size());
		assertNull(manager.getPlayer("a"));
		assertSame(b, manager.getPlayer("b"));
		assertTrue(b.isPlaying());
		b.pause();
		assertTrue(b.isPaused());
		b.resume();
		assertTrue(b.isPlaying());

		// 2500 ms passes the 2000 ms clip, so "b" completes and leaves the manager. Only "b"
		// reports done; the stopped "a" never does.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(0, manager.size());
		assertEquals("[done b]", events.toString());
	}

	@Test
	public void unplayableSourceReportsAnError() {
		final List<String> events = new ArrayList<String>();
		AudioManager2 manager = new AudioManager2();
		// This path was never given media info, so the player fails and onError fires instead of
		// onComplete.
		manager.play("x", "/sdcard/missing.amr", new AudioPlayer.PlayListener() {
			@Override
			public void onComplete(AudioPlayer player) {
				events.add("done");
			}

			@Override
			public void onError(AudioPlayer player, String errorMsg) {
				events.add("error");
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[error]", events.toString());
		assertEquals(0, manager.size());
	}

	@Test
	public void recorderCountsWholeSecondsUntilStopped() {
		AudioRecorder recorder = new AudioRecorder(System.getProperty("java.io.tmpdir") + "/audio-test/1.amr");
		assertTrue(recorder.isStop());
		recorder.startRecording();
		assertFalse(recorder.isStop());
		// 2600 ms of recording counts as 2 whole seconds; the fraction is dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		recorder.stopRecording();
		// Further time after the stop must not add to the count, so the duration stays 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertTrue(recorder.isStop());
		assertEquals(2, recorder.getDuration());
		// 65 seconds shows as minutes plus two-digit seconds; 8 seconds, being under a minute,
		// shows seconds only.
		assertEquals("1'05''", AudioRecorder.formatDuration(65));
		assertEquals("8''", AudioRecorder.formatDuration(8));
	}
}
