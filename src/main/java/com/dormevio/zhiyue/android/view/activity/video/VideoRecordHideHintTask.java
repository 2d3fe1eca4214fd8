/*
 * Runs one second after a recorded video starts playing back. It hides photoView, then re-enables
 * and resets captureLayout so another capture can begin.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class VideoRecordHideHintTask implements Runnable {

    final VideoRecordPathTask outer;

    VideoRecordHideHintTask(VideoRecordPathTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.photoView.setVisibility(View.GONE);
        outer.activity.captureLayout.setEnabled(true);
        outer.activity.captureLayout.reset();
    }
}
