/*
 * Turns files, URLs and streams into bitmaps and derives rotated, copied or cropped ones from
 * them. File and URL decoding both read the bounds first, pick a power-of-two sample with
 * calculateInSampleSize, then decode for real with the same options object. Network loads go
 * through download, which reads the whole body into memory before decoding. rotate and transform
 * go through createBitmap, which turns out-of-memory and bad-argument failures into null.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Decoding and simple changes of bitmaps. Decoding is sampled down by powers of two to about the
 * asked size, so a large photo is not decoded whole. Every method gives null instead of throwing
 * when the bitmap can't be made (a missing file, no memory).
 */
public class BitmapUtils {

    /**
     * Lets a caller see the bounds-only decode result (outWidth, outHeight) before the sampled
     * decode reuses those same options.
     */
    public interface BoundsListener {
        void onBoundsDecoded(BitmapFactory.Options out);
    }

    /**
     * The largest power of two by which the image can be sampled and still be at least
     * reqWidth x reqHeight; 1 when either asked size is not positive.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Halving stops once the next step would drop either side below the asked size. For a
        // 4000x3000 image asked at 1000x700, the sample goes to 2 (2000x1500), then to 4
        // (1000x750), and stops there because 500 < 1000.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * A sampled file decode with no bounds listener.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        return decodeFileWithBounds(path, reqWidth, reqHeight, null);
    }

    public static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
        return decodeFile(path, reqWidth, reqHeight);
    }

    /**
     * Like decodeFile; the listener is told the image's bounds before the pixels are decoded, and
     * is not told when the file isn't an image.
     */
    public static Bitmap decodeFileWithBounds(String path, int reqWidth, int reqHeight,
            BoundsListener listener) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive bounds mean the file is missing or cannot be decoded, so the second pass is
        // skipped.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        if (listener != null) {
            listener.onBoundsDecoded(options);
        }
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                reqWidth, reqHeight);
        // This must be reset, or the second call would again return only the bounds.
        options.inJustDecodeBounds = false;
        try {
            // A bitmap too large for memory throws OutOfMemoryError, which is caught so the caller
            // gets null.
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            // Decoded at full size, since no sampling is applied to streams here.
            return BitmapFactory.decodeStream(in);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A local file, or an http(s) address that is downloaded, decoded at about the asked size.
     */
    public static Bitmap loadBitmap(String pathOrUrl, int reqWidth, int reqHeight) {
        if (pathOrUrl == null) {
            return null;
        }
        if (!pathOrUrl.startsWith("http://") && !pathOrUrl.startsWith("https://")) {
            return decodeFile(pathOrUrl, reqWidth, reqHeight);
        }
        try {
            // The body is held once and decoded twice from the same bytes, because a network
            // stream cannot be read a second time.
            byte[] data = download(pathOrUrl);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // When the bytes are not an image, the bounds stay non-positive, so the sample stays 1
            // and the second decode returns null.
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                    reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are in milliseconds: 15 s to connect and 30 s per read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status outside 2xx becomes an IOException, which loadBitmap maps to null.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reading ends when read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // The connection is disconnected on both the success and the error path.
            connection.disconnect();
        }
    }

    /**
     * The bitmap turned by degrees (clockwise); the same bitmap when there is nothing to turn.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        // Multiples of 360, negative ones included, need no turning: 720 and -360 both return the
        // input.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels, and the output is sized to hold the turn: 90
        // degrees on a 400x300 bitmap gives 300x400.
        return createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy in ARGB_8888 that can be drawn on and changed; the same bitmap when it already is one.
     */
    public static Bitmap convert(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Only a bitmap that is both mutable and ARGB_8888 passes through; an immutable ARGB_8888
        // bitmap is still copied.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.isMutable()) {
            return bitmap;
        }
        try {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The middle square of the bitmap (for square thumbnails); the same bitmap when it is square.
     */
    public static Bitmap transform(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == height) {
            return bitmap;
        }
        int side = Math.min(width, height);
        // The offsets center the square: a 400x300 bitmap gives a side of 300 at x 50, y 0. With
        // no matrix, this is a plain crop.
        return createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side, null, false);
    }

    /**
     * Shared by rotate and transform. A region outside the source makes Bitmap.createBitmap throw
     * IllegalArgumentException, which is returned as null, the same as an out-of-memory failure.
     */
    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height,
            Matrix matrix, boolean filter) {
        try {
            return Bitmap.createBitmap(source, x, y, width, height, matrix, filter);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
