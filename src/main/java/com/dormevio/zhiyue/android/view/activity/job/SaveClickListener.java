/*
 * Click handler for the save button of ModifyJobSummary that runs saveResume, which does its own
 * validation, inside NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveClickListener implements View.OnClickListener {
    final ModifyJobSummary activity;

    SaveClickListener(ModifyJobSummary modifyJobSummary) {
        activity = modifyJobSummary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.saveResume();
        NBSEventTraceEngine.onClickEventExit();
    }
}
