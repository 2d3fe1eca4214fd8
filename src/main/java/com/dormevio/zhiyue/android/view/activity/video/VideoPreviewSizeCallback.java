/*
 * When the player reports video info, locks the preview activity to portrait if the video is more
 * than 1.5 times as tall as it is wide. For example, 720x1280 gives 1280 > 1080, so portrait;
 * 720x1000 leaves the orientation unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.pm.ActivityInfo;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoPreviewSizeCallback implements CustomPLVideoView.PlayerInfoListener {

    final VideoPreviewActivity activity;

    VideoPreviewSizeCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerInfo(PLMediaPlayer plMediaPlayer) {
        int videoWidth = plMediaPlayer.getVideoWidth();
        if (plMediaPlayer.getVideoHeight() > videoWidth * 1.5) {
            // 高大于宽 1.5 倍的视频竖屏播放
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
