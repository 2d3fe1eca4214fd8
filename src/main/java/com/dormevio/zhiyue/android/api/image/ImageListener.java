/*
 * A Glide SimpleTarget that only stores each Bitmap it is given. getBitmap returns null until
 * onResourceReady has run, and each later delivery replaces the earlier one.
 */
package com.dormevio.zhiyue.android.api.image;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The target of a picture that is loaded for its listener only (nothing shows it): it keeps the
 * last picture it got.
 */
public class ImageListener extends SimpleTarget<Bitmap> {

    private Bitmap bitmap;

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
        this.bitmap = resource;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
