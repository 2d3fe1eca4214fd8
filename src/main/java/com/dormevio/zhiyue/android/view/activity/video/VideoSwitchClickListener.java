package com.dormevio.zhiyue.android.view.activity.video;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoSwitchClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoSwitchClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The bracket calls record the click; the orientation change itself is left to the
        // activity.
        activity.showShareDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
