/*
 * Glide target for the image viewer's GIF loads. On success it does not keep the decoded drawable;
 * it hides the loading indicator and progress label and redraws the current page through
 * showImage. On failure it dismisses only the loading indicator.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.widget.loading.LoadingIndicator;

class GifLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable> {
    final ImgViewerActivity viewer;

    GifLoadTarget(ImgViewerActivity imgViewerActivity) {
        this.viewer = imgViewerActivity;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> animation) {
        LoadingIndicator.dismissLoading();
        // 8 is View.GONE.
        this.viewer.progressText.setVisibility(8);
        // The page redrawn is whatever currentIndex holds when the load finishes, which may differ
        // from the page that started it.
        this.viewer.showImage(this.viewer.currentIndex, (ImgViewerIntents.ImageItem) this.viewer.imageUrls.get(this.viewer.currentIndex));
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        LoadingIndicator.dismissLoading();
    }
}
