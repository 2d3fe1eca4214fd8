/*
 * Cancel button handler for the camera permission dialog built in ImagePicker.openCamera. A click
 * only runs the trace enter and exit calls and starts nothing else.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PermissionCancelListener implements ClickDialog.ClickListener {

    final ImagePicker picker;

    PermissionCancelListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
