// Replacement of the image loading library (com.bumptech.glide): a Target that only wants the
// image, at the given size or at its own size.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<Z> implements Target<Z> {

    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;
    final int width;
    final int height;

    public SimpleTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    /**
     * Sizes are not checked; Glide rejects a size that is neither positive nor SIZE_ORIGINAL when
     * the load asks for it.
     */
    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
