/*
 * Drives a repeating progress update. Each what-0 message refreshes the activity's progress and
 * then schedules the next message, so the loop keeps running until the messages are removed
 * elsewhere.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

/**
 * 视频进度变动处理器
 *
 */
class VideoProgressHandler extends Handler {
    final VideoDetailActivity activity;

    VideoProgressHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //每隔1毫秒更新一次当前播放进度
        activity.mHandler.removeMessages(0);
        activity.updateProgress();
        activity.mHandler.sendEmptyMessageDelayed(0, 1000 / 1000);
    }
}
