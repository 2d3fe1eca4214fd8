/*
 * Handles a click on a video view by setting the detail of its statistics record to "video" and
 * submitting the record through the statistics utility. When the view has no statistics record,
 * nothing is sent. The trace engine's enter and exit calls wrap the handler.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailClickListener implements View.OnClickListener {
    final CustomVideoView videoView;

    DetailClickListener(CustomVideoView customVideoView) {
        this.videoView = customVideoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.videoView.statsInfo != null) {
            this.videoView.statsInfo.detail = "video";
            StatisticalUtil.executeIvTask(this.videoView.statsInfo);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
