/*
 * Once the media player is prepared, attaches a seek-complete listener that resumes playback after
 * each seek unless the activity is still seeking.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class VideoEditPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoEditActivity activity;

    VideoEditPreparedListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnSeekCompleteListener(new VideoEditSeekCompleteListener(this));
    }
}
