// Replacement of the image loading library (com.bumptech.glide): the bitmap pool handed to
// transformations: get() gives a bitmap of the size and config asked for.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {

    Bitmap get(int width, int height, Bitmap.Config config);

    BitmapPool NEW = new BitmapPool() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            // Always makes a new bitmap, never a reused one and never null, where Glide's pool may
            // give back a recycled bitmap or null.
            return Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        }
    };
}
