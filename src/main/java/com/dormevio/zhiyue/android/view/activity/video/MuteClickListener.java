/*
 * Flips the mute state of a player view on each click by passing the inverse of its muted flag to
 * setMute. The trace engine's enter and exit calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MuteClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;

    MuteClickListener(CustomPLVideoView customVideoView) {
        this.videoView = customVideoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.videoView.setMute(!this.videoView.muted);
        NBSEventTraceEngine.onClickEventExit();
    }
}
