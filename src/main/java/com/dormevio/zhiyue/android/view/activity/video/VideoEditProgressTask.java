/*
 * Calls loopIfEnded, then reposts the activity's progressRunnable on its handler after 1000 ms, so
 * the check repeats about once a second.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class VideoEditProgressTask implements Runnable {

    final VideoEditActivity activity;

    VideoEditProgressTask(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loopIfEnded();
        activity.handler.postDelayed(activity.progressRunnable, 1000);
    }
}
