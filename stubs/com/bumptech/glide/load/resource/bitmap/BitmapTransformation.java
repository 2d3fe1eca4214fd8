// Replacement of the image loading library (com.bumptech.glide): BitmapTransformation; subclasses
// change the bitmap in transform(pool, bitmap, outWidth, outHeight).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    /**
     * The context is ignored; Glide takes its bitmap pool from it, here every transform gets
     * BitmapPool.NEW.
     */
    public BitmapTransformation(Context context) {
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public Bitmap transform(Bitmap resource, int outWidth, int outHeight) {
        // Any size of zero or less means the bitmap's own size, where Glide takes only
        // SIZE_ORIGINAL and throws on other sizes below one.
        int w = outWidth <= 0 ? resource.getWidth() : outWidth;
        int h = outHeight <= 0 ? resource.getHeight() : outHeight;
        Bitmap out = transform(BitmapPool.NEW, resource, w, h);
        return out == null ? resource : out;
    }
}
