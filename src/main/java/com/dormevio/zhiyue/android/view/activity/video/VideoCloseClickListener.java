/*
 * Closes the video detail activity when the bound view is clicked. The NBS trace enter and exit
 * calls wrap the finish call so that the click is logged as a single event.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * [关闭按钮] 关闭当前页面
 *
 */
@NBSInstrumented
class VideoCloseClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoCloseClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
