/*
 * Click listener that makes the VideoDetailActivity run refresh(). It holds only the activity and
 * keeps no state of its own.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoDetailRefreshClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    VideoDetailRefreshClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}
