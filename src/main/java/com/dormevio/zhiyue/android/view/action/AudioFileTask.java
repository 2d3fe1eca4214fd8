/*
 * Checks a local recording off the main thread, then on the main thread either starts it through
 * AudioManager2 or tells the listener it cannot be played. The absolute path is passed as both the
 * key and the source of play.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;

import java.io.File;

/**
 * Plays a local recording through the screen's AudioManager2 (which stops any other clip), keyed
 * by the file's path. The listener hears the end or an error; a missing file is an error.
 */
public class AudioFileTask extends AsyncTask<Void, Void, Boolean> {

    private final File file;
    private final AudioManager2 audioManager;
    /**
     * Optional. It must be set through setListener before execute, because onPostExecute reads it
     * when the check finishes.
     */
    private AudioPlayer.PlayListener listener;

    public AudioFileTask(File file, AudioManager2 audioManager) {
        this.file = file;
        this.audioManager = audioManager;
    }

    public AudioFileTask setListener(AudioPlayer.PlayListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A null file, a directory or an empty file counts as unplayable; for example, a zero-byte
        // file passes isFile but fails the length check.
        return file != null && file.isFile() && file.length() > 0;
    }

    @Override
    protected void onPostExecute(Boolean playable) {
        if (playable) {
            String path = file.getAbsolutePath();
            // The listener is handed on even when null; only the failure branch checks for null.
            audioManager.play(path, path, listener);
        } else if (listener != null) {
            listener.onError(null, "语音文件不存在");
        }
    }
}
