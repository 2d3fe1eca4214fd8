/*
 * Keeps two process-wide weak maps keyed by ImageView: released holds drawables taken off by
 * recycleImages until restoreImages puts them back, and tracked marks the views noted by
 * trackImages. Every traversal walks the view tree recursively, acting on ImageViews and
 * descending into ViewGroups, and leaves other views alone. recycleImages must come before
 * restoreImages for anything to be put back, and recycle or unregister drops both entries for a
 * view. The LoadTask, LoadRequest and LoadCallback types only carry data and callback shapes;
 * nothing in this class calls them.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets screens give up the pictures of views they don't show (a page scrolled away, a row
 * recycled, a screen closed) and show them again later. recycleImages takes the pictures off every
 * ImageView under a view and keeps them for restoreImages; recycle (and recycleView) takes them
 * off for good. The load callbacks of the image loaders are here too.
 */
public class ImageViewRecycler {

    /**
     * Weak keys let the entry of an ImageView that is otherwise unreachable drop out; the
     * synchronized wrapper guards each single map call across threads. A drawable value is held
     * strongly for as long as its key lives.
     */
    private static final Map<ImageView, Drawable> released =
            Collections.synchronizedMap(new WeakHashMap<ImageView, Drawable>());

    /**
     * Only the keys matter here; the value is always Boolean.TRUE.
     */
    private static final Map<ImageView, Boolean> tracked =
            Collections.synchronizedMap(new WeakHashMap<ImageView, Boolean>());

    /**
     * A load by ImageViewRecycler-style loaders: what is loaded for which view.
     */
    public static class LoadTask {
        public final String source;
        public final ImageView view;

        public LoadTask(String source, ImageView view) {
            this.source = source;
            this.view = view;
        }

        public abstract static class Callback {
            public abstract void onLoaded(LoadTask task, Bitmap bmp);
        }
    }

    /**
     * A sized load: what is loaded, at which size, for which view.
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

        public abstract static class LoadCallback {
            public abstract void onResult(LoadRequest request, Bitmap bitmap);
        }
    }

    /**
     * A load told only when it completes.
     */
    public abstract static class LoadCallback {
        public abstract void onLoadComplete(LoadCallback callback, Bitmap loadedBitmap);

        public abstract static class SimpleLoadCallback extends LoadCallback {
        }
    }

    /**
     * Takes the pictures off the ImageViews under view and keeps them for restoreImages.
     */
    public static void recycleImages(View view) {
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            Drawable drawable = image.getDrawable();
            // A view with no drawable gets no entry, so restoreImages finds nothing for it. A
            // second recycleImages before a restore finds a null drawable and leaves the kept one
            // in place.
            if (drawable != null) {
                released.put(image, drawable);
                image.setImageDrawable(null);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleImages(group.getChildAt(i));
            }
        }
    }

    /**
     * Puts back the pictures that recycleImages took off the ImageViews under view.
     */
    public static void restoreImages(View view) {
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            // The entry is removed whether or not it is applied, so each kept drawable is restored
            // at most once.
            Drawable drawable = released.remove(image);
            // A picture set on the view since the recycle wins, and the kept one is then dropped.
            if (drawable != null && image.getDrawable() == null) {
                image.setImageDrawable(drawable);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                restoreImages(group.getChildAt(i));
            }
        }
    }

    /**
     * Same as restoreImages.
     */
    public static void loadImages(View view) {
        restoreImages(view);
    }

    /**
     * Takes the pictures off the ImageViews under view for good, so their memory can go.
     */
    public static void recycle(View view) {
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            // Dropping the kept drawable is what lets its memory go; the view is cleared whether
            // or not it had a picture.
            released.remove(image);
            tracked.remove(image);
            image.setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }

    public static void recycleView(View view) {
        recycle(view);
    }

    /**
     * Notes the ImageViews under view as ones whose pictures come and go with the page.
     */
    public static void trackImages(View view) {
        if (view instanceof ImageView) {
            // Repeated calls overwrite the same entry.
            tracked.put((ImageView) view, Boolean.TRUE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackImages(group.getChildAt(i));
            }
        }
    }

    public static void register(View view) {
        trackImages(view);
    }

    public static void prepare(View view) {
        trackImages(view);
    }

    /**
     * Forgets the ImageViews under view (and any picture kept for them).
     */
    public static void unregister(View view) {
        if (view instanceof ImageView) {
            tracked.remove(view);
            released.remove(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unregister(group.getChildAt(i));
            }
        }
    }

    /**
     * True from trackImages until recycle or unregister is called, or until the view is collected.
     */
    public static boolean isTracked(ImageView view) {
        return tracked.containsKey(view);
    }
}
