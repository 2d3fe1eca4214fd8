/*
 * Runs when the player has finished preparing a video. It picks the display aspect ratio from the
 * video's size, sizes the bottom progress bar to the duration, and starts the progress updates.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * 视频准备状态监听回调
 *
 */
class VideoPreparedListener implements PLMediaPlayer.OnPreparedListener {
    final VideoDetailActivity activity;

    VideoPreparedListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(PLMediaPlayer mp, int preparedTime) {

        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        // 高度超过宽度1.5倍时切换显示比例
        if (videoHeight > videoWidth * 1.5) {
            // Example: a 720 by 1280 video passes the test (1280 > 1080) and fills the parent. A
            // wide video keeps the view's current ratio.
            activity.videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        }

        // The bar's maximum is the player duration cast to int, so progress values must be in the
        // same unit.
        activity.bottomProgress.setMax((int) mp.getDuration());
        // 启动更新进度
        activity.mHandler.sendEmptyMessage(0);

        // shouldPlay is set before the direct updateProgress call, so the first update already
        // sees playback as allowed.
        activity.shouldPlay = true;
        activity.updateProgress();


    }
}
