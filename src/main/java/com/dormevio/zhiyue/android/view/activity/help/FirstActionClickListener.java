/*
 * Click handler that asks the activity's image picker to open the camera, with the trace engine's
 * enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FirstActionClickListener implements View.OnClickListener {
    final HelpTougaoActivity activity;

    FirstActionClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.imagePicker.openCamera();
        NBSEventTraceEngine.onClickEventExit();
    }

}
