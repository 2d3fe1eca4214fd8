/*
 * Owns at most one MediaRecorder at a time, set up to record AMR narrowband from the microphone
 * into a given file. start drops any old recorder, makes the parent folder, configures and starts
 * the new one, and only then stores it; stop ends and releases it. Recorder callbacks and setup
 * failures become listener calls posted to the main thread, and subclasses drive the recorder
 * through start and stop.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Drives one MediaRecorder that writes a voice clip to a file. Recording stops by itself after
 * MAX_DURATION_MS; the listener hears about that and about errors on the main thread.
 */
public class AudioRecordHelper {

	/**
	 * Receives recorder events, always on the main thread.
	 */
	public interface RecordListener {

		void onError(String errorMsg);

		void onMaxDurationReached();
	}

	public static final int MAX_DURATION_MS = 60 * 1000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MediaRecorder mediaRecorder;
	private RecordListener recordListener;

	public void setRecordListener(RecordListener recordListener) {
		this.recordListener = recordListener;
	}

	/**
	 * Starts recording into path, replacing a recorder still open. Returns false, after telling
	 * the listener, when the device refuses to record.
	 */
	protected boolean start(String path) {
		// Releasing first means a second start never leaves an earlier recorder holding the
		// microphone.
		release();
		File parent = new File(path).getParentFile();
		// Only a missing parent is created; a bare file name has no parent folder and is used as
		// given.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			// At MAX_DURATION_MS (60,000 ms) the recorder stops itself and reports
			// MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to the info listener below.
			recorder.setMaxDuration(MAX_DURATION_MS);
			recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
				@Override
				public void onInfo(MediaRecorder mr, int what, int extra) {
					if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
						notifyMaxDuration();
					}
				}
			});
			recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
				@Override
				public void onError(MediaRecorder mr, int what, int extra) {
					// release empties the field, so a later stop finds no recorder and returns at
					// once.
					release();
					notifyError("录音出错");
				}
			});
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// The half-set-up recorder is released here because it was never stored in the field,
			// where release would find it.
			recorder.release();
			notifyError("无法录音，请检查录音权限");
			return false;
		}
		// Stored only after start succeeded, so the field never holds a recorder that failed to
		// start.
		mediaRecorder = recorder;
		return true;
	}

	/**
	 * Stops and releases the recorder. A clip too short to hold any audio makes MediaRecorder
	 * throw on stop; that is swallowed here and the file is left as written.
	 */
	protected void stop() {
		// A local copy keeps the null check and the stop call on the same recorder.
		MediaRecorder recorder = mediaRecorder;
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop() right after start() has no valid data
		}
		release();
	}

	private void release() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	private void notifyError(final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the runnable runs, so the listener set at that moment
				// gets the event, not the one set when it was posted.
				if (recordListener != null) {
					recordListener.onError(message);
				}
			}
		});
	}

	private void notifyMaxDuration() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (recordListener != null) {
					recordListener.onMaxDurationReached();
				}
			}
		});
	}
}
