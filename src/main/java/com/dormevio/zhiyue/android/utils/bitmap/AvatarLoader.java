/*
 * Adds entry points on top of BitmapLoader.load that speak ImageViewRecycler's callback types.
 * Each method forwards the source, size and view to load and wraps the callback in a Delivery,
 * which runs on the main thread after the view was given the picture. The LoadTask and LoadRequest
 * handed to a callback are new objects built from the same arguments, not ones the caller holds.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The loader the screens use for avatars, thumbnails of picked pictures and list pictures. It loads
 * like BitmapLoader and tells the callbacks of ImageViewRecycler.
 */
public class AvatarLoader extends BitmapLoader {

    public AvatarLoader(Context context) {
        super(context);
    }

    public void loadImage(final String source, final ImageView view,
            final ImageViewRecycler.LoadTask.Callback callback) {
        // Width and height 0 ask for the picture at its own size.
        load(source, 0, 0, view, new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                // This callback is also told of a failed load, with a null bitmap.
                if (callback != null) {
                    callback.onLoaded(new ImageViewRecycler.LoadTask(source, view), bitmap);
                }
            }
        });
    }

    public void loadImageSized(final String source, int width, int height, final ImageView view,
            final ImageViewRecycler.LoadTask.Callback callback) {
        load(source, width, height, view, new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (callback != null) {
                    callback.onLoaded(new ImageViewRecycler.LoadTask(source, view), bitmap);
                }
            }
        });
    }

    public void loadImageSized(final String source, final int width, final int height,
            final ImageView view, final ImageViewRecycler.LoadRequest.LoadCallback callback) {
        load(source, width, height, view, new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (callback != null) {
                    // Unlike the LoadTask forms, the request passed back carries the asked width
                    // and height.
                    callback.onResult(new ImageViewRecycler.LoadRequest(source, width, height, view),
                            bitmap);
                }
            }
        });
    }

    public void displayRemoteImage(String url, ImageView view,
            final ImageViewRecycler.LoadCallback callback) {
        // Only loaded pictures reach this callback; a failed load calls nothing.
        load(url, 0, 0, view, completion(callback));
    }

    public void displayLocalImage(String path, int width, int height, ImageView view,
            final ImageViewRecycler.LoadCallback callback) {
        load(path, width, height, view, completion(callback));
    }

    /**
     * Tells the callback only of a picture that loaded.
     */
    private Delivery completion(final ImageViewRecycler.LoadCallback callback) {
        return new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (callback != null && bitmap != null) {
                    callback.onLoadComplete(callback, bitmap);
                }
            }
        };
    }
}
