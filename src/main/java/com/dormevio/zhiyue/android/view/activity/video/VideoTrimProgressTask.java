/*
 * Applies one trim progress update on the UI thread, scaling progress by 100 and truncating it, so
 * 0.427 sets 42.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class VideoTrimProgressTask implements Runnable {

    final VideoTrimCallback outer;
    final float progress;

    VideoTrimProgressTask(VideoTrimCallback outer, float progress) {
        this.outer = outer;
        this.progress = progress;
    }

    @Override
    public void run() {
        outer.activity.progressDialog.setProgress((int) (100 * progress));
    }
}
