// Replacement of the image loading library (com.bumptech.glide): the loader behind the request
// builder. It fetches the source (HTTP with the request's headers, file paths and file:// URLs,
// content:// and android.resource:// URIs, resource ids) on worker threads, keeps downloaded
// sources in a disk cache, decodes at the asked size (a local video: its frame, through
// MediaMetadataRetriever), applies transformations, keeps results in
// a memory cache and hands them to the listener and the target on the main thread. A view that
// starts a new request drops the answer of its old one.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class ImageEngine {

    private static final int MAX_SIDE = 4096;
    /**
     * Three worker threads for every kind of work, whereas Glide keeps one pool for source
     * fetching sized to the processor count and another for disk cache reads.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-loader");
            t.setDaemon(true);
            return t;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Bounded at 64 bitmaps whatever their size, whereas Glide bounds its memory cache in bytes
     * from the screen size and memory class.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(64);
    private static final Map<ImageView, Object> VIEW_REQUESTS = new WeakHashMap<ImageView, Object>();

    private ImageEngine() {
    }

    static void submit(Runnable r) {
        EXECUTOR.execute(r);
    }

    /** The Target that shows the image in an ImageView. */
    static Target viewTarget(final ImageView view) {
        return new Target<Object>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // With no placeholder the previous image stays shown, whereas Glide's
                // ImageViewTarget sets the null drawable and so clears the view.
                if (placeholder != null) {
                    view.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Likewise, a missing error drawable leaves the last image in place, where Glide
                // would clear it.
                if (errorDrawable != null) {
                    view.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady(Object resource, GlideAnimation<? super Object> animation) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else if (resource instanceof Drawable) {
                    view.setImageDrawable((Drawable) resource);
                    if (resource instanceof Animatable) {
                        ((Animatable) resource).start();
                    }
                }
            }
        };
    }

    static Target start(final GenericRequestBuilder req, final Target target, final ImageView view) {
        final Object token = new Object();
        if (view != null) {
            synchronized (VIEW_REQUESTS) {
                // The view's older load is not cancelled: it runs to the end and deliver drops its
                // answer because the token no longer matches, whereas Glide clears and stops the
                // view's earlier request.
                VIEW_REQUESTS.put(view, token);
            }
        }
        final Context context = req.manager.context;
        target.onLoadStarted(drawable(context, req.placeholderId));
        if (req.model == null) {
            Exception none = new IllegalArgumentException("no model");
            if (target instanceof com.bumptech.glide.request.FutureTarget) {
                target.onLoadFailed(none, null);
            }
            deliver(req, target, view, token, null, none, false);
            return target;
        }
        final String key = memoryKey(req);
        if (key != null && !req.skipMemoryCache) {
            Bitmap cached = MEMORY.get(key);
            if (cached != null) {
                deliver(req, target, view, token, wrap(context, req, cached), null, true);
                return target;
            }
        }
        req.manager.run(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception failure = null;
                try {
                    result = load(context, req);
                    if (key != null && !req.skipMemoryCache && result instanceof Bitmap) {
                        MEMORY.put(key, (Bitmap) result);
                    }
                    result = wrap(context, req, result);
                } catch (Exception | OutOfMemoryError ex) {
                    failure = ex instanceof Exception ? (Exception) ex : new IOException(ex.toString());
                }
                final Object r = result;
                final Exception f = failure;
                if (target instanceof com.bumptech.glide.request.FutureTarget) {
                    // Waited on off the main thread: answer at once, tell the listener on the main thread.
                    if (f == null) target.onResourceReady(r, GlideAnimation.NONE);
                    else target.onLoadFailed(f, null);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(req, target, view, token, r, f, false);
                    }
                });
            }
        });
        return target;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(GenericRequestBuilder req, Target target, ImageView view, Object token,
                                Object result, Exception failure, boolean fromMemory) {
        if (view != null) {
            synchronized (VIEW_REQUESTS) {
                if (VIEW_REQUESTS.get(view) != token) {
                    return;
                }
                VIEW_REQUESTS.remove(view);
            }
        }
        if (req.manager.isGone()) {
            return;
        }
        boolean future = target instanceof com.bumptech.glide.request.FutureTarget;
        if (failure == null) {
            boolean handled = req.listener != null
                    && req.listener.onResourceReady(result, req.model, target, fromMemory, true);
            if (!handled && !(future && !fromMemory)) {
                target.onResourceReady(result, GlideAnimation.NONE);
            }
        } else {
            boolean handled = req.listener != null && req.listener.onException(failure, req.model, target, true);
            if (!handled && !future) {
                target.onLoadFailed(failure, drawable(req.manager.context, req.errorId));
            }
        }
    }

    private static Drawable drawable(Context context, int id) {
        if (id == 0) {
            return null;
        }
        try {
            return context.getResources().getDrawable(id);
        } catch (Resources.NotFoundException ex) {
            return null;
        }
    }

    private static String memoryKey(GenericRequestBuilder req) {
        // GIFs and downloadOnly files never enter the memory cache here, so each GIF request
        // decodes again; Glide keeps decoded GIF drawables in its memory cache as well.
        if (req.mode == GenericRequestBuilder.Mode.GIF || req.mode == GenericRequestBuilder.Mode.FILE) {
            return null;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(req.model));
        if (req.model instanceof GlideUrl) {
            sb.append(((GlideUrl) req.model).getHeaders());
        }
        sb.append('|').append(req.width).append('x').append(req.height);
        if (req.signature != null) {
            sb.append("|sig=").append(req.signature);
        }
        for (Transformation t : req.transformations) {
            sb.append("|t=").append(t == null ? "" : t.getId());
        }
        return sb.toString();
    }

    /** Turns a decoded bitmap into what the request asked for. */
    private static Object wrap(Context context, GenericRequestBuilder req, Object result) {
        if (result instanceof Bitmap && req.mode == GenericRequestBuilder.Mode.DRAWABLE) {
            return new BitmapDrawable(context.getResources(), (Bitmap) result);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static Object load(Context context, GenericRequestBuilder req) throws IOException {
        Object model = req.model;
        if (req.mode == GenericRequestBuilder.Mode.FILE) {
            return sourceFile(context, req);
        }
        byte[] bytes;
        if (model instanceof Integer) {
            int id = (Integer) model;
            try {
                bytes = readAll(context.getResources().openRawResource(id));
            } catch (Resources.NotFoundException ex) {
                bytes = null;
            }
            Bitmap bmp = bytes == null ? null : decode(bytes, req);
            if (bmp == null && req.mode != GenericRequestBuilder.Mode.BITMAP && !isGif(bytes)) {
                // A drawable that is not a bitmap file (a shape, a vector...): shown as it is.
                Drawable d = drawable(context, id);
                if (d != null) {
                    return d;
                }
            }
        } else {
            bytes = fetch(context, req);
        }
        if (req.mode == GenericRequestBuilder.Mode.GIF) {
            Movie movie = null;
            if (isGif(bytes)) {
                try {
                    movie = Movie.decodeByteArray(bytes, 0, bytes.length);
                } catch (RuntimeException | UnsatisfiedLinkError ex) {
                    movie = null;
                }
            }
            Bitmap first = decode(bytes, req);
            if (movie == null && first == null) {
                throw new IOException("not an image: " + model);
            }
            return new GifDrawable(movie, first);
        }
        Bitmap bitmap = decode(bytes, req);
        if (bitmap == null) {
            bitmap = videoFrame(context, model);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + model);
        }
        for (Transformation t : req.transformations) {
            if (t != null) {
                bitmap = (Bitmap) t.transform(bitmap, req.width > 0 ? req.width : bitmap.getWidth(),
                        req.height > 0 ? req.height : bitmap.getHeight());
            }
        }
        return bitmap;
    }

    /** A local video's frame, as the library's video decoder shows a clip; null when none. */
    private static Bitmap videoFrame(Context context, Object model) {
        String s = urlOf(model);
        if (s == null || isHttp(s)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (s.startsWith("content://") || s.startsWith("android.resource://")) {
                retriever.setDataSource(context, Uri.parse(s));
            } else {
                retriever.setDataSource(s.startsWith("file://") ? Uri.parse(s).getPath() : s);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static boolean isGif(byte[] bytes) {
        return bytes != null && bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F';
    }

    private static Bitmap decode(byte[] bytes, GenericRequestBuilder req) {
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        // Glide uses the target view's measured size when no override is set; here a missing side
        // counts as 4096, so a plain into(view) decodes at up to full size: a 10000x6000 source
        // stays at sample 1 because 6000/2 is below 4096. With override(500, 500), a 4000x3000
        // source steps to sample 4 and decodes at 1000x750, the largest power-of-two sample
        // keeping both sides at or above the asked size.
        int w = req.width > 0 ? req.width : MAX_SIDE;
        int h = req.height > 0 ? req.height : MAX_SIDE;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    private static String urlOf(Object model) {
        if (model instanceof GlideUrl) {
            return ((GlideUrl) model).toStringUrl();
        }
        if (model instanceof Uri || model instanceof String) {
            return model.toString();
        }
        if (model instanceof File) {
            return ((File) model).getAbsolutePath();
        }
        return null;
    }

    private static boolean isHttp(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private static byte[] fetch(Context context, GenericRequestBuilder req) throws IOException {
        String s = urlOf(req.model);
        if (s == null) {
            throw new FileNotFoundException("unsupported model " + req.model);
        }
        if (isHttp(s)) {
            if (!req.diskCache.cacheSource()) {
                return download(s, headersOf(req.model));
            }
            return readAll(new FileInputStream(sourceFile(context, req)));
        }
        return readAll(open(context, s));
    }

    private static InputStream open(Context context, String s) throws IOException {
        if (s.startsWith("file://")) {
            return new FileInputStream(Uri.parse(s).getPath());
        }
        if (s.startsWith("content://") || s.startsWith("android.resource://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(s));
            if (in == null) {
                throw new FileNotFoundException(s);
            }
            return in;
        }
        return new FileInputStream(s);
    }

    private static Map<String, String> headersOf(Object model) {
        return model instanceof GlideUrl ? ((GlideUrl) model).getHeaders() : Collections.<String, String>emptyMap();
    }

    /** The source as a file: a local file as it is, a downloaded one from the disk cache. */
    private static File sourceFile(Context context, GenericRequestBuilder req) throws IOException {
        String s = urlOf(req.model);
        if (s == null) {
            throw new FileNotFoundException("unsupported model " + req.model);
        }
        if (!isHttp(s)) {
            File f = new File(s.startsWith("file://") ? Uri.parse(s).getPath() : s);
            if (!f.isFile()) {
                throw new FileNotFoundException(s);
            }
            return f;
        }
        // Files here are never evicted, whereas Glide's disk cache in this directory is an LRU
        // capped at 250 MB by default.
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no cache dir " + dir);
        }
        File f = new File(dir, sha256(s + headersOf(req.model)));
        if (!f.isFile()) {
            byte[] bytes = download(s, headersOf(req.model));
            File tmp = new File(dir, f.getName() + ".tmp" + Thread.currentThread().getId());
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(f)) {
                tmp.delete();
            }
        }
        return f;
    }

    private static byte[] download(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            int code = conn.getResponseCode();
            // A redirect between http and https ends here as a non-2xx failure, since
            // HttpURLConnection does not follow those, whereas Glide's fetcher follows up to five
            // redirects itself.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String sha256(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return com.bumptech.glide.util.Util.sha256BytesToHex(md.digest(s.getBytes("UTF-8")));
        } catch (Exception ex) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
