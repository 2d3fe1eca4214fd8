// Replacement of the image loading library (com.bumptech.glide): one image request being built
// (asBitmap, asGif, dontAnimate, diskCacheStrategy, skipMemoryCache, placeholder, error, listener,
// signature, override, transform, downloadOnly). into(...) starts it.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GenericRequestBuilder {

    enum Mode { DRAWABLE, BITMAP, GIF, FILE }

    final RequestManager manager;
    final Object model;
    Mode mode = Mode.DRAWABLE;
    int width;
    int height;
    DiskCacheStrategy diskCache = DiskCacheStrategy.RESULT;
    boolean skipMemoryCache;
    int placeholderId;
    int errorId;
    RequestListener listener;
    Key signature;
    Transformation[] transformations = new Transformation[0];

    GenericRequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public GenericRequestBuilder asBitmap() {
        mode = Mode.BITMAP;
        return this;
    }

    public GenericRequestBuilder asGif() {
        mode = Mode.GIF;
        return this;
    }

    /**
     * Does nothing here because results are always handed over with no animation; in Glide it
     * turns off the default crossfade.
     */
    public GenericRequestBuilder dontAnimate() {
        return this;
    }

    public GenericRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCache = strategy == null ? DiskCacheStrategy.RESULT : strategy;
        return this;
    }

    public GenericRequestBuilder skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public GenericRequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public GenericRequestBuilder error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public GenericRequestBuilder listener(RequestListener requestListener) {
        listener = requestListener;
        return this;
    }

    public GenericRequestBuilder signature(Key key) {
        signature = key;
        return this;
    }

    public GenericRequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public GenericRequestBuilder transform(Transformation... transformations) {
        this.transformations = transformations == null ? new Transformation[0] : transformations.clone();
        return this;
    }

    /**
     * No thread or null check here, whereas Glide throws when into is called off the main thread
     * or given a null view.
     */
    public Target into(ImageView view) {
        return ImageEngine.start(this, ImageEngine.viewTarget(view), view);
    }

    public Target into(Target target) {
        return ImageEngine.start(this, target, null);
    }

    /** Loads at width x height for a caller that waits on the result off the main thread. */
    public FutureTarget into(int width, int height) {
        override(width, height);
        FutureTarget target = new FutureTarget();
        ImageEngine.start(this, target, null);
        return target;
    }

    /** Fetches the source into the disk cache and gives its file. */
    public FutureTarget<File> downloadOnly(int width, int height) {
        mode = Mode.FILE;
        return into(width, height);
    }
}
