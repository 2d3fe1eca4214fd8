/*
 * Adds start and stop bookkeeping around AudioRecordHelper for one fixed file: a stopped flag that
 * blocks double starts and stops, and elapsed-realtime timestamps for the length. Static helpers
 * turn seconds into display text.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.os.SystemClock;

/**
 * One recording session into a fixed file. The session counts as stopped until it is started,
 * and again once stopRecording ran; getDuration is in whole seconds.
 */
public class AudioRecorder extends AudioRecordHelper {

	protected final String mFileName;
	private boolean stopped = true;
	private long startTime;
	private long stopTime;

	public AudioRecorder(String fileName) {
		this.mFileName = fileName;
	}

	public void startRecording() {
		if (!stopped) {
			return;
		}
		// elapsedRealtime counts from boot and is not moved by wall-clock changes, so the
		// differences stay correct.
		startTime = SystemClock.elapsedRealtime();
		stopTime = startTime;
		// A failed start leaves stopped true, so the session can be started again and
		// stopRecording does nothing.
		stopped = !start(mFileName);
	}

	public void stopRecording() {
		if (stopped) {
			return;
		}
		stopTime = SystemClock.elapsedRealtime();
		stopped = true;
		stop();
	}

	public boolean isStop() {
		return stopped;
	}

	/**
	 * Seconds recorded so far, or in total once stopped.
	 */
	public long getDuration() {
		long end = stopped ? stopTime : SystemClock.elapsedRealtime();
		// Integer division truncates: 12,900 ms gives 12, and a failed start gives 0 because
		// stopTime equals startTime.
		return (end - startTime) / 1000;
	}

	public String getAudioPath() {
		return mFileName;
	}

	/**
	 * The length as a bare number of seconds, e.g. "12"; the caller adds the unit.
	 */
	public static String formatSeconds(int seconds) {
		return String.valueOf(seconds < 0 ? 0 : seconds);
	}

	/**
	 * The length in minutes and seconds, e.g. 8'' or 1'05''.
	 */
	public static String formatDuration(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		if (seconds < 60) {
			return seconds + "''";
		}
		// Example: 65 gives 1'05'' and 600 gives 10'00''.
		return String.format("%d'%02d''", seconds / 60, seconds % 60);
	}
}
