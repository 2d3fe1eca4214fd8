/*
 * Downloads one audio source to a file named after the source's hash and reuses that file on later
 * calls. doInBackground returns the file, or null with the exception kept in error. onPostExecute
 * turns that into onLoaded with the absolute path, or into onFailed. The body is written to a
 * .part file that is renamed only after the whole body is written.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the recording of a voice comment into the app's audio folder: an address is fetched as
 * it is, a comment id from the server's audio endpoint. The listener gets the local file, or the
 * failure.
 */
public class RemoteAudioTask extends AsyncTask<Void, Void, File> {

    /** Hears the end of a fetch. */
    public interface Listener {
        void onLoaded(String localPath);

        void onFailed(Exception e);
    }

    private final ZhiyueModel model;
    private final String source;
    private Listener listener;
    /**
     * Set only by the catch in doInBackground and read afterwards in onPostExecute, so it is
     * non-null whenever the file is null.
     */
    private Exception error;

    public RemoteAudioTask(ZhiyueModel model, String source) {
        this.model = model;
        this.source = source;
    }

    public RemoteAudioTask setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Where the recording of source is kept once fetched. */
    public static File localFile(String source) {
        // The name depends only on source's hashCode: a source whose hash is 255 maps to
        // remote-ff.m4a, and the same source always maps to the same file.
        return new File(ZhiyueApplication.getInstance().getDeviceInfo().getAudiosDir(),
                "remote-" + Integer.toHexString(source.hashCode()) + ".m4a");
    }

    String url() {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return source;
        }
        // Anything that is not an http or https address is treated as an id and appended to the
        // audio endpoint as the id query parameter, as given.
        return ApiEndpoint.audioUrl() + "?id=" + source;
    }

    @Override
    protected File doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            File dir = ZhiyueApplication.getInstance().getDeviceInfo().getAudiosDir();
            dir.mkdirs();
            File file = localFile(source);
            // A non-empty existing file counts as already fetched, so no request is made; an empty
            // file is fetched again.
            if (file.isFile() && file.length() > 0) {
                return file;
            }
            connection = (HttpURLConnection) new URL(url()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 fails the fetch with the code in the message.
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            File part = new File(dir, file.getName() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // Writing to the .part file first means an interrupted download never leaves a partial
            // file under the cached name.
            if (!part.renameTo(file)) {
                throw new java.io.IOException("cannot write " + file);
            }
            return file;
        } catch (Exception e) {
            error = e;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onLoaded(file.getAbsolutePath());
        } else {
            listener.onFailed(error);
        }
    }
}
