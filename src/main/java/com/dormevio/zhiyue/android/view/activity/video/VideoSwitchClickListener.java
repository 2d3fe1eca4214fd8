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
        // The bracket calls record the click; the listener sits on the share button, and the
        // activity opens its share dialog.
        activity.showShareDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
