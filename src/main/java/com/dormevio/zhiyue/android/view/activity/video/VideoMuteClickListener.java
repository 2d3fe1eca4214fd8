/*
 * Toggles mute on a video view by calling setMute with the opposite of its muted flag, so two
 * clicks restore the first state. The trace engine's calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoMuteClickListener implements View.OnClickListener {
    final CustomVideoView videoView;

    VideoMuteClickListener(CustomVideoView customVideoView) {
        this.videoView = customVideoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.videoView.setMute(!this.videoView.muted);
        NBSEventTraceEngine.onClickEventExit();
    }
}
