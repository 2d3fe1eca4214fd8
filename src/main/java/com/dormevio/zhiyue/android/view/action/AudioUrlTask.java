/*
 * Resolves a remote audio url to a local file in the background and reports the result to the
 * Callback on the main thread. A cached copy is returned as is; otherwise the url is streamed into
 * the cache's file for it. Any exception, a false download result or an empty file ends in a null
 * result and onFailed.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.storage.AudioCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Fetches a remote recording into the audio cache (or finds it there from before) and hands the
 * file to the callback; a failed download leaves no partial file.
 */
public class AudioUrlTask extends AsyncTask<Void, Void, File> {

    public interface Callback {
        void onLoaded(File file);

        void onFailed(String message);
    }

    private final AudioCache audioCache;
    private final String url;
    private Callback callback;

    public AudioUrlTask(AudioCache audioCache, String url) {
        this.audioCache = audioCache;
        this.url = url;
    }

    public AudioUrlTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected File doInBackground(Void... params) {
        File file = null;
        try {
            // A cache hit skips the network entirely and never reaches the delete below.
            file = audioCache.findCachedFile(url);
            if (file != null) {
                return file;
            }
            file = audioCache.getFile(url);
            // The stream is opened before the inner try, so the finally closes only a stream that
            // exists, and it is closed even when the download throws.
            OutputStream out = new FileOutputStream(file);
            boolean ok;
            try {
                ok = ZhiyueApplication.getInstance().api().downloadStream(url, out);
            } finally {
                out.close();
            }
            // A download that reports success but writes nothing still counts as a failure.
            if (ok && file.length() > 0) {
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failure path reaches this point, including a throw from getFile or from opening
        // the stream, so no partial file stays in the cache.
        if (file != null) {
            file.delete();
        }
        return null;
    }

    @Override
    protected void onPostExecute(File file) {
        // Without a callback the result is dropped, but a downloaded file stays cached.
        if (callback == null) {
            return;
        }
        if (file != null) {
            callback.onLoaded(file);
        } else {
            callback.onFailed("语音下载失败");
        }
    }
}
