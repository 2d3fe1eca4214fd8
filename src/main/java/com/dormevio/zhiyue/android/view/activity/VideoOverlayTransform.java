/*
 * Glide bitmap transformation that draws the video play icon over a thumbnail; ImageSelector2 uses
 * it for video drafts.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.BitmapOverlay;

class VideoOverlayTransform extends BitmapTransformation {
    final ImageSelector2 selector;

    VideoOverlayTransform(ImageSelector2 imageSelector2, Context context) {
        super(context);
        this.selector = imageSelector2;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // Output is fixed at 200x200, matching the override(200, 200) in showImage, with an icon
        // thumbSize pixels square.
        return BitmapOverlay.overlayBitmap(this.selector.activity, bitmap, R.drawable.iv_video_open, 200, 200, this.selector.thumbSize, this.selector.thumbSize);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so every instance shares the same key.
        return ImageSelector2.class.getName();
    }
}
