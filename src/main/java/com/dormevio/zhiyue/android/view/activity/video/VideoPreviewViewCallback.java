/*
 * Ties the preview's close button to the video view's controller. The button becomes visible when
 * the controls show and GONE when they hide; full-screen clicks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class VideoPreviewViewCallback implements CustomPLVideoView.ControllerListener {

    final VideoPreviewActivity activity;

    VideoPreviewViewCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        activity.closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onFullScreenClicked() {
        //ignore
    }
}
