/*
 * Click handler for the next button: calls onSpeedFast when a speed listener is set, then shows
 * the controller again with defaultTimeout, all between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NextClickListener implements View.OnClickListener {
    final MediaController controller;

    NextClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (controller.speedListener != null) {
            controller.speedListener.onSpeedFast();
        }
        controller.show(MediaController.defaultTimeout);
        NBSEventTraceEngine.onClickEventExit();
    }
}
