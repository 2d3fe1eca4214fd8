// Replacement of the image loading library (com.bumptech.glide): the loader of one Context (an
// Activity or the application). It starts requests (load) and holds them back while paused
// (pauseRequests) until resumed (resumeRequests).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestManager {

    private static final Map<Context, RequestManager> MANAGERS = new WeakHashMap<Context, RequestManager>();

    final Context context;
    private boolean paused;
    private final List<Runnable> pending = new ArrayList<Runnable>();

    private RequestManager(Context context) {
        this.context = context;
    }

    static synchronized RequestManager of(Context context) {
        Context key = context instanceof Activity ? context : context.getApplicationContext();
        if (key == null) {
            key = context;
        }
        RequestManager m = MANAGERS.get(key);
        if (m == null) {
            m = new RequestManager(key);
            MANAGERS.put(key, m);
        }
        return m;
    }

    boolean isGone() {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public GenericRequestBuilder load(String url) {
        return new GenericRequestBuilder(this, url);
    }

    public GenericRequestBuilder load(Uri uri) {
        return new GenericRequestBuilder(this, uri);
    }

    public GenericRequestBuilder load(Integer resourceId) {
        return new GenericRequestBuilder(this, resourceId);
    }

    public GenericRequestBuilder load(java.io.File file) {
        return new GenericRequestBuilder(this, file);
    }

    public GenericRequestBuilder load(GlideUrl url) {
        return new GenericRequestBuilder(this, url);
    }

    /**
     * Only loads started after this are held back; in Glide, pausing also pauses requests already
     * running.
     */
    public synchronized void pauseRequests() {
        paused = true;
    }

    public void resumeRequests() {
        List<Runnable> toRun;
        synchronized (this) {
            paused = false;
            toRun = new ArrayList<Runnable>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            ImageEngine.submit(r);
        }
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /** Runs the load now, or keeps it until resumeRequests while paused. */
    void run(Runnable load) {
        synchronized (this) {
            if (paused) {
                pending.add(load);
                return;
            }
        }
        ImageEngine.submit(load);
    }
}
