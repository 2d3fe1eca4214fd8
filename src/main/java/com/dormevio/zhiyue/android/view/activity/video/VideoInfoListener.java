/*
 * Watches player info events for the first rendered video frame. At that point it hides the
 * loading progress and attaches VideoTouchListener, so gestures on videoView are handled only once
 * video is on screen.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoInfoListener implements PLMediaPlayer.OnInfoListener {
    final VideoDetailActivity activity;

    VideoInfoListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
        //判断主动开始播放,
        if (what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //隐藏封面
            activity.loadingProgress.setVisibility(View.GONE);
            // 监听时，在第一帧加载完成后才准许双击和滑动
            activity.videoView.setOnTouchListener(new VideoTouchListener(this));

        }
        // Returning false does not consume the event. Events other than rendering start pass
        // through without any effect here.
        return false;
    }
}
