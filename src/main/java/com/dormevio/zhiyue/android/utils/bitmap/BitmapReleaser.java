/*
 * Passes a closed view to ImageViewRecycler.recycle, the same single step BitmapRecycler takes,
 * clearing each ImageView under it.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.View;

/**
 * Releases the pictures of the ImageViews under a view that is closed for good.
 */
public class BitmapReleaser {

    public static void release(View view) {
        ImageViewRecycler.recycle(view);
    }
}
