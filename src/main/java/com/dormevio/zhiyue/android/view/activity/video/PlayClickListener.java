/*
 * Click handler for the play button: calls onSpeedNormal when a speed listener is set, toggles
 * play and pause, then shows the controller with defaultTimeout, inside the trace engine's enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayClickListener implements View.OnClickListener {
    final MediaController controller;

    PlayClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (controller.speedListener != null) {
            controller.speedListener.onSpeedNormal();
        }
        controller.togglePlayPause();
        controller.show(MediaController.defaultTimeout);
        NBSEventTraceEngine.onClickEventExit();
    }
}
