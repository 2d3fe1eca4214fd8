/*
 * When playback reaches the end, seeks back to the selected startTime, so the preview replays the
 * chosen segment instead of stopping.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class VideoEditCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoEditActivity activity;

    VideoEditCompletionListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.seekTo((int) activity.startTime);
    }
}
