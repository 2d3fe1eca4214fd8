/*
 * Runs as an AsyncTask: onPreExecute calls onBegin, doInBackground writes, uploads and deletes the
 * file, and onPostExecute hands the key or the stored error to the callback. The callback must be
 * set, for example by chaining setCallback, before execute, or onBegin is missed.
 */
package com.dormevio.zhiyue.android.view.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.chatupload.ImageUploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Uploads a cropped avatar: the bitmap is written as a JPEG into the temp folder, sent to the
 * image host, and the host's key for it comes back to the callback with the bitmap.
 */
public class UploadAvatarTask extends AsyncTask<Void, Void, String> {

    /** The upload's answer on the main thread: the image key, or the error. */
    public interface Callback {
        void onBegin();

        void onResult(Exception e, String imageKey, Bitmap bitmap);
    }

    static final int AVATAR_SIZE = 405;

    final ZhiyueModel zhiyueModel;
    final Bitmap bitmap;
    final File tempDir;
    Callback callback;
    /**
     * Set only in the background when any step throws; onPostExecute reads it, so a failure
     * arrives as this error with a null key.
     */
    Exception error;

    public UploadAvatarTask(ZhiyueModel zhiyueModel, Bitmap bitmap, File tempDir) {
        this.zhiyueModel = zhiyueModel;
        this.bitmap = bitmap;
        this.tempDir = tempDir;
    }

    public UploadAvatarTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // The current time in the name keeps uploads made at different milliseconds apart in
            // the same folder.
            File file = new File(tempDir, "avatar-" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream is closed in finally, so the file handle is released even if compress
                // throws.
                out.close();
            }
            ActionMessage message = new ImageUploadHelper(zhiyueModel).uploadImage(file.getAbsolutePath(), AVATAR_SIZE);
            file.delete();
            // A non-zero code becomes an IOException carrying the server's message; on code 0 the
            // message field is the image key.
            if (message.getCode() != 0) {
                throw new java.io.IOException(message.getMessage());
            }
            return message.getMessage();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String imageKey) {
        if (callback != null) {
            callback.onResult(error, imageKey, bitmap);
        }
    }
}
