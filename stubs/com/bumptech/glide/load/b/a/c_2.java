// Replacement of the image loading library (com.bumptech.glide, shrunk name of the bitmap pool)
// handed to transformations: get() gives a bitmap of the size and config asked for.
package com.bumptech.glide.load.b.a;

import android.graphics.Bitmap;

public interface c_2 {

    Bitmap get(int width, int height, Bitmap.Config config);

    c_2 NEW = new c_2() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        }
    };
}
