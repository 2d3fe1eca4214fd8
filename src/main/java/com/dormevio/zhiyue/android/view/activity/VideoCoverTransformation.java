/*
 * Glide transformation that draws the play icon over a video cover through BitmapOverlay, at the
 * requested size or else at the bitmap's own size.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.BitmapOverlay;

/**
 * The cover of a video: the picture at the asked size with the play icon in its middle (a quarter
 * of the cover's width). Its id keys the covers in the image cache.
 */
public class VideoCoverTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    final Context context;

    public VideoCoverTransformation(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A requested size of zero or less falls back to the source bitmap's size.
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        int height = outHeight > 0 ? outHeight : toTransform.getHeight();
        // The icon is a quarter of the shorter side, at least 1 pixel: 400 by 300 gives a 75-pixel
        // icon, and 3 by 3 gives 1.
        int icon = Math.max(1, Math.min(width, height) / 4);
        return BitmapOverlay.overlayBitmap(context, toTransform, R.drawable.iv_video_open, width, height, icon, icon);
    }

    @Override
    public String getId() {
        // The id is the same for every instance, so for caching they all count as the same
        // transformation.
        return VideoCoverTransformation.class.getName();
    }
}
