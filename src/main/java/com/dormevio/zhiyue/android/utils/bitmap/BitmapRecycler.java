/*
 * Hands a view that is closed for good to ImageViewRecycler.recycle, which clears every ImageView
 * beneath it.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.View;

/**
 * Takes the pictures off the ImageViews under a view that is closed for good.
 */
public class BitmapRecycler {

    public static void recycle(View view) {
        ImageViewRecycler.recycle(view);
    }
}
