/*
 * Runnable that sets the recording screen's photoView to GONE when run, removing it from the
 * layout.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class VideoRecordHideTask implements Runnable {

    final VideoRecordActivity activity;

    VideoRecordHideTask(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.photoView.setVisibility(View.GONE);
    }
}
