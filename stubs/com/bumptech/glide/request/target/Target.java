// Replacement of the image loading library (com.bumptech.glide): what receives a loaded image.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Glide's Target also has getSize, onLoadCleared and setRequest/getRequest, which this one lacks.
 */
public interface Target<R> {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Exception e, Drawable errorDrawable);

    void onResourceReady(R resource, GlideAnimation<? super R> animation);
}
