/*
 * Glide target that puts the loaded bitmap straight into the given ImageView; a failed load leaves
 * the view unchanged, since onLoadFailed does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class VideoThumbnailTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageView imageView;

    VideoThumbnailTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> c) {
        this.imageView.setImageBitmap(resource);
    }
}
