// Replacement of the image loading library (com.bumptech.glide, shrunk name of SimpleTarget):
// a(resource, animation) gets the image, a(exception, errorDrawable) the failure.
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {

    public g() {
        super();
    }

    public g(int width, int height) {
        super(width, height);
    }

    public abstract void a(Z resource, c_2<? super Z> animation);

    public void a(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        a(resource, animation);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }
}
