/*
 * Glide bitmap transformation that draws the video play icon over a thumbnail, with the preview
 * view's activity as context. transform ignores the requested output size and always passes 300 by
 * 300 for the bitmap and 80 by 80 for the icon to BitmapOverlay.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.BitmapOverlay;
import com.dormevio.zhiyue.android.view.activity.VideoCoverTransformation;

class VideoOverlayTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    final ArticlePreviewView.ImageListAdapter adapter;

    VideoOverlayTransformation(ArticlePreviewView.ImageListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapOverlay.overlayBitmap(this.adapter.getPreviewView().activity, toTransform, R.drawable.iv_video_open, 300, 300, 80, 80);
    }

    @Override
    public String getId() {
        return VideoCoverTransformation.class.getName();
    }
}
