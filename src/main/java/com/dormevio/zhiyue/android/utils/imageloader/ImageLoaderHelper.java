/*
 * Keeps a list of ImageViews, each one at most once, and hands each to ImageViewRecycler.recycle
 * when recycle is called. Both methods lock the helper, so tracking and recycling never
 * interleave.
 */
package com.dormevio.zhiyue.android.utils.imageloader;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures one screen shows: the screen notes its ImageViews as it fills them, and recycle
 * (when the screen closes) takes the pictures off them all so their memory can go.
 */
public class ImageLoaderHelper {

    private final List<ImageView> views = new ArrayList<ImageView>();

    public synchronized void track(ImageView view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
    }

    public synchronized void recycle() {
        for (ImageView view : views) {
            ImageViewRecycler.recycle(view);
        }
        // Afterwards no views are held, so the helper can be reused and a second recycle does
        // nothing.
        views.clear();
    }
}
