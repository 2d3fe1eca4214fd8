// Replacement of the image loading library (com.bumptech.glide): one image request being built,
// with the real method names and the shrunk ones the app calls (mT/mK dontAnimate, mV asBitmap,
// mW asGif, a/c diskCacheStrategy, listener and signature, cC/cy placeholder, cD/cz error,
// au/aw override, ah skipMemoryCache, ax downloadOnly, a(...) into). into(...) starts it.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.f.f;
import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.g;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GenericRequestBuilder {

    enum Mode { DRAWABLE, BITMAP, GIF, FILE }

    final RequestManager manager;
    final Object model;
    Mode mode = Mode.DRAWABLE;
    int width;
    int height;
    b_2 diskCache = b_2.RESULT;
    boolean skipMemoryCache;
    int placeholderId;
    int errorId;
    f listener;
    c_2 signature;
    g[] transformations = new g[0];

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

    public GenericRequestBuilder dontAnimate() {
        return this;
    }

    public GenericRequestBuilder diskCacheStrategy(b_2 strategy) {
        diskCache = strategy == null ? b_2.RESULT : strategy;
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

    public GenericRequestBuilder listener(f requestListener) {
        listener = requestListener;
        return this;
    }

    public GenericRequestBuilder signature(c_2 key) {
        signature = key;
        return this;
    }

    public GenericRequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public GenericRequestBuilder transform(g... transformations) {
        this.transformations = transformations == null ? new g[0] : transformations.clone();
        return this;
    }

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

    // Shrunk names.

    public GenericRequestBuilder mT() {
        return dontAnimate();
    }

    public GenericRequestBuilder mK() {
        return dontAnimate();
    }

    public GenericRequestBuilder mV() {
        return asBitmap();
    }

    public GenericRequestBuilder mW() {
        return asGif();
    }

    public GenericRequestBuilder a(b_2 strategy) {
        return diskCacheStrategy(strategy);
    }

    public GenericRequestBuilder c(b_2 strategy) {
        return diskCacheStrategy(strategy);
    }

    public GenericRequestBuilder a(f requestListener) {
        return listener(requestListener);
    }

    public GenericRequestBuilder c(f requestListener) {
        return listener(requestListener);
    }

    public GenericRequestBuilder c(c_2 key) {
        return signature(key);
    }

    public GenericRequestBuilder cC(int resourceId) {
        return placeholder(resourceId);
    }

    public GenericRequestBuilder cy(int resourceId) {
        return placeholder(resourceId);
    }

    public GenericRequestBuilder cD(int resourceId) {
        return error(resourceId);
    }

    public GenericRequestBuilder cz(int resourceId) {
        return error(resourceId);
    }

    public GenericRequestBuilder au(int width, int height) {
        return override(width, height);
    }

    public GenericRequestBuilder aw(int width, int height) {
        return override(width, height);
    }

    public GenericRequestBuilder ah(boolean skip) {
        return skipMemoryCache(skip);
    }

    public GenericRequestBuilder a(g... transformations) {
        return transform(transformations);
    }

    public FutureTarget<File> ax(int width, int height) {
        return downloadOnly(width, height);
    }

    public Target a(ImageView view) {
        return into(view);
    }

    public Target a(Target target) {
        return into(target);
    }
}
