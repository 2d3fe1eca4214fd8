/*
 * After a seek finishes, restarts playback unless the edit activity's isSeeking is set, so seeks
 * made during a drag or scroll leave playback paused.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class VideoEditSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoEditPreparedListener outer;

    VideoEditSeekCompleteListener(VideoEditPreparedListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (!outer.activity.isSeeking) {
            outer.activity.startPlayback();
        }
    }
}
