// Replacement of the image loading library (com.bumptech.glide, shrunk name of
// BitmapTransformation): subclasses change the bitmap in a(pool, bitmap, outWidth, outHeight).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.g;

public abstract class d implements g<Bitmap> {

    public d(Context context) {
    }

    protected abstract Bitmap a(c_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public Bitmap transform(Bitmap resource, int outWidth, int outHeight) {
        int w = outWidth <= 0 ? resource.getWidth() : outWidth;
        int h = outHeight <= 0 ? resource.getHeight() : outHeight;
        Bitmap out = a(c_2.NEW, resource, w, h);
        return out == null ? resource : out;
    }
}
