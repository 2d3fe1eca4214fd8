/*
 * Button handler for the update check error dialog. Its click only wraps itself in the trace
 * engine's enter and exit calls and takes no other action.
 */
package com.dormevio.zhiyue.android.view.update;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ErrorRetryListener implements ClickDialog.ClickListener {

    final UpdateController controller;

    ErrorRetryListener(UpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
