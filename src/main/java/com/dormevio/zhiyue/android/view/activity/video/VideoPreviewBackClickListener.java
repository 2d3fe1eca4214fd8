/*
 * Click listener that closes the VideoPreviewActivity through finish(). It sets no result itself
 * and holds no other state.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoPreviewBackClickListener implements View.OnClickListener {

    final VideoPreviewActivity activity;

    VideoPreviewBackClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
