package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.utils.HashUtil;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures into ImageViews in the background: a local file, an http(s) address (kept in a
 * file cache under the app's cache folder) or an image id of the image server (asked at the view's
 * size). The picture is decoded at about the asked size, set on the view on the main thread unless
 * the view was given another picture meanwhile, and then handed to the callback, if any (null when
 * it could not be loaded).
 */
public class BitmapLoader {

    static final String TAG = "BitmapLoader";

    /**
     * One picture asked for a view.
     */
    public static class LoadRequest {
        public final String source;
        public final int width;
        public final int height;
        public final ImageView view;

        public LoadRequest(String source, int width, int height, ImageView view) {
            this.source = source;
            this.width = width;
            this.height = height;
            this.view = view;
        }

        public abstract static class Callback {
            public abstract void onLoaded(LoadRequest loader, Bitmap bitmap);
        }
    }

    /**
     * Where a loaded picture goes after it is set on its view.
     */
    protected interface Delivery {
        void deliver(Bitmap bitmap);
    }

    /**
     * Holds the key of the newest request for each view; weak keys let an unreferenced view leave
     * the map, and the synchronized wrapper serves both the calling thread and the main thread.
     */
    private static final Map<ImageView, String> wanted =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    protected final Context context;

    public BitmapLoader(Context context) {
        // Keeps the application context when there is one, so the loader holds no reference to the
        // context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The image server's address of an image id; an address is given back as it is.
     */
    public String getImageUrl(String imageId, ImageInfo imageInfo) {
        // A null id comes back as null; an http or https address is taken as already complete.
        if (imageId == null || isUrl(imageId)) {
            return imageId;
        }
        // A thumbnail is asked only when both sizes are positive; otherwise the full image address
        // is used.
        if (imageInfo != null && imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
            return ApiUrls.thumbnailUrl(imageId, imageInfo.getWidth(), imageInfo.getHeight());
        }
        return ApiUrls.imageUrl(imageId);
    }

    public void displayImage(String source, ImageView view, LoadRequest.Callback callback) {
        // Size 0 x 0 asks for the picture at its own size; deliveryOf gives null for a null
        // callback, and load then skips delivery.
        load(source, 0, 0, view, deliveryOf(source, 0, 0, view, callback));
    }

    public void displayImage(String source, int width, int height, ImageView view) {
        load(source, width, height, view, null);
    }

    public void displaySizedImage(String source, int width, int height, ImageView view,
            LoadRequest.Callback callback) {
        load(source, width, height, view, deliveryOf(source, width, height, view, callback));
    }

    public void loadImage(String source, int width, int height, ImageView view) {
        load(source, width, height, view, null);
    }

    /**
     * Puts the picture at url into the file cache, so that a later display needs no download.
     */
    public void preload(final String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        new BaseAsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) throws Exception {
                // Caches the same file a 0 x 0 display of url uses; an image id displayed at a
                // positive width and height resolves to a thumbnail address and so to a different
                // cache file.
                return cachedFile(resolve(url, 0, 0));
            }
        }.execute();
    }

    public void fetch(String url) {
        preload(url);
    }

    /**
     * Takes the pictures off the ImageViews under view for good.
     */
    public static void releaseView(View view) {
        ImageViewRecycler.recycle(view);
    }

    private Delivery deliveryOf(final String source, final int width, final int height,
            final ImageView view, final LoadRequest.Callback callback) {
        if (callback == null) {
            return null;
        }
        return new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                callback.onLoaded(new LoadRequest(source, width, height, view), bitmap);
            }
        };
    }

    /**
     * Loads source at about width x height (0 for the picture's own size) into view and then
     * hands the picture to delivery.
     */
    protected void load(final String source, final int width, final int height, final ImageView view,
            final Delivery delivery) {
        // The key includes the size, so the same source at another size counts as a different
        // request, e.g. "abc@100x100" and "abc@0x0".
        final String key = source + "@" + width + "x" + height;
        if (view != null) {
            // Put on the calling thread before the task starts, so a later request for the same
            // view replaces this key before this result arrives.
            wanted.put(view, key);
        }
        new BaseAsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    // Any failure to resolve, download or decode is logged and becomes a null
                    // picture instead of an exception.
                    return decode(source, width, height);
                } catch (Exception e) {
                    Logger2.error(TAG, "can't load " + source, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Only the result matching the newest key is set: if the view was asked for a and
                // then b, the late result of a leaves the view alone but is still delivered.
                if (view != null && key.equals(wanted.get(view))) {
                    // The entry is removed once served, so when the same key was asked twice only
                    // the first result sets the view.
                    wanted.remove(view);
                    // A null result leaves the view's current picture in place.
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                }
                // Delivery happens whether or not the view was set, with null on failure.
                if (delivery != null) {
                    delivery.deliver(bitmap);
                }
            }
        }.execute();
    }

    /**
     * The decoded picture of source, or null; runs in the background.
     */
    protected Bitmap decode(String source, int width, int height) throws IOException {
        // A blank source decodes to null without touching the cache or the network.
        if (StringUtils.isBlank(source)) {
            return null;
        }
        String path;
        if (source.startsWith("file://")) {
            path = source.substring("file://".length());
        } else if (source.startsWith("/")) {
            path = source;
        } else {
            // Every other source, an address or an image id, is read through the file cache, so
            // decoding always works on a local file.
            File file = cachedFile(resolve(source, width, height));
            path = file.getAbsolutePath();
        }
        return BitmapUtils.decodeFile(path, width, height);
    }

    String resolve(String source, int width, int height) {
        if (isUrl(source)) {
            return source;
        }
        // Example: id "abc" at 200 x 0 gets the full image address, since both sizes must be
        // positive for a thumbnail.
        return width > 0 && height > 0 ? ApiUrls.thumbnailUrl(source, width, height)
                : ApiUrls.imageUrl(source);
    }

    /**
     * The cache file of url, downloaded when missing.
     */
    File cachedFile(String url) throws IOException {
        File dir = new File(context.getCacheDir(), "bitmaps");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, HashUtil.hash(url));
        // An empty file counts as missing, so a zero-length leftover is downloaded again.
        if (!file.exists() || file.length() == 0) {
            byte[] data = BitmapUtils.download(url);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Decoding only the bounds checks that the bytes are a picture without allocating its
            // pixels; outWidth stays at or below 0 when they can't be read.
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            if (bounds.outWidth <= 0) {
                throw new IOException("not an image: " + url);
            }
            // Writing to a .tmp file and renaming it keeps a partly written file from ever
            // appearing under the cache name, which the exists check would then accept.
            File tmp = new File(dir, file.getName() + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // A failed rename deletes the temporary file and throws, so nothing of this download
            // is kept.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                throw new IOException("can't keep " + url);
            }
        }
        return file;
    }

    static boolean isUrl(String source) {
        return source.startsWith("http://") || source.startsWith("https://");
    }
}
