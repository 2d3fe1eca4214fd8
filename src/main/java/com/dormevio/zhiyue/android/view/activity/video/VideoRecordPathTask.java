/*
 * Shows a just-saved recording: it stores the path on the activity and plays the file on a loop in
 * videoPlayer. One second later, VideoRecordHideHintTask hides photoView and resets the capture
 * controls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class VideoRecordPathTask implements Runnable {

    final VideoRecordActivity activity;
    final String filePath;

    VideoRecordPathTask(VideoRecordActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        activity.savePath = filePath;
        activity.videoPlayer.setVideoPath(activity.savePath);
        activity.videoPlayer.setLooping(true);
        activity.videoPlayer.setDisplayAspectRatio(1);
        activity.videoPlayer.setVisibility(View.VISIBLE);
        // The hide task is posted before start(), but it runs only after the 1000 ms delay.
        activity.videoPlayer.postDelayed(new VideoRecordHideHintTask(this), 1000);
        activity.videoPlayer.start();
    }
}
