/*
 * Copies the bytes behind a content Uri into a cache file and reports the path together with the
 * rotation read from that copy. getPath2 opens the stream through the ContentResolver, writes into
 * cache/picked under a name taken from the Uri's hash, then hands the finished file's path to
 * readOrientation, which maps the EXIF orientation tag to degrees. FileInfo only carries those two
 * results back to the caller.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picked picture whose content address gives no file path (documents, cloud pictures): its
 * bytes are copied into a file of the app's cache, and that file's path and the picture's
 * rotation (from its EXIF data) come back.
 */
public class UriUtils {

    /**
     * Immutable result: both fields are set once in the constructor and never change.
     */
    public static class FileInfo {
        private final String path;
        private final int orientation;

        public FileInfo(String path, int orientation) {
            this.path = path;
            this.orientation = orientation;
        }

        public String getPath() {
            return path;
        }

        /**
         * Degrees to turn the picture clockwise: 0, 90, 180 or 270.
         */
        public int getOrientation() {
            return orientation;
        }
    }

    /**
     * The copied file, or null when the address can't be read.
     */
    public static FileInfo getPath2(Context context, Uri uri) throws IOException {
        // A null stream from the resolver is the only case that returns null; a Uri that can't be
        // opened makes openInputStream throw FileNotFoundException, which reaches the caller as an
        // IOException.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name depends only on the Uri's text, so picking the same Uri again overwrites the
        // earlier copy instead of adding a file.
        File file = new File(dir, "picked_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        // The nested finally blocks close the output before the input, and still close the input
        // when opening the output fails.
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // The orientation is read only after the output is closed, so ExifInterface sees the whole
        // file.
        return new FileInfo(file.getAbsolutePath(), readOrientation(file.getAbsolutePath()));
    }

    static int readOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation values map to degrees; any other tag value, or a
            // missing tag (read as ORIENTATION_NORMAL), gives 0.
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
            }
        } catch (IOException e) {
            // A file ExifInterface can't read is treated as unrotated, so the copy still succeeds.
            return 0;
        }
    }
}
