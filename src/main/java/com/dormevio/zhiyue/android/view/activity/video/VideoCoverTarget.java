/*
 * Receives the decoded video cover bitmap from Glide and shows it in the activity's thumbView. The
 * scale type is chosen from the bitmap's shape, using the same 1.5 height-to-width threshold as
 * the player.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 视频封面加载监听
 *
 */
class VideoCoverTarget extends SimpleTarget<Bitmap> {
    final VideoDetailActivity activity;

    VideoCoverTarget(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

        int videoWidth = bitmap.getWidth();
        int videoHeight = bitmap.getHeight();
        // Example: a cover 720 wide and 1280 high gives 1280 > 1080, so it is cropped to fill. At
        // 720 by 1000, 1000 is not greater than 1080, so it fits inside with margins.
        if (videoHeight > videoWidth * 1.5) {
            activity.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            activity.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        activity.thumbView.setImageBitmap(bitmap);
    }
}
